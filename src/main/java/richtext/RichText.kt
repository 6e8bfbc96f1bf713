package richtext

/**
 * Document made of an ordered list of block elements.
 */
data class RichText(
    val blocks: List<Block>
) {
    /**
     * Receiver for fromHtml and fromMarkdown, so callers write RichText.fromHtml(...).
     */
    companion object Builder
}
