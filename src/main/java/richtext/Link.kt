package richtext

/**
 * Inline written as `<a href>` in HTML and `[content](url)` in Markdown.
 */
data class Link(
    val content: List<Inline>,
    val url: String
) : Inline()
