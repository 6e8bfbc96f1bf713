package richtext

/**
 * Block written as `<p>` in HTML and as text between blank lines in Markdown.
 */
data class Paragraph(
    val content: List<Inline>
) : Block()
