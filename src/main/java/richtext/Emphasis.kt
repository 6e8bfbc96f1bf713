package richtext

/**
 * Inline written as `<em>` in HTML and `_` in Markdown.
 */
data class Emphasis(
    val content: List<Inline>
) : Inline()
