package richtext

/**
 * Document made of an ordered list of block elements.
 */
data class RichText(
    val blocks: List<Block>
) {
    /**
     * Receiver for fromHtml, so callers write RichText.fromHtml(...); passed to
     * MarkdownParser.parseMarkdown as RichText.BUILDER.
     */
    companion object BUILDER
}
