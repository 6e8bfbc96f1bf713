package richtext

/**
 * Inline for a custom HTML tag; [name] is the tag, and the renderer looks its style up by it.
 */
data class NamedSpan(
    val name: String,
    val content: List<Inline>
) : Inline()
