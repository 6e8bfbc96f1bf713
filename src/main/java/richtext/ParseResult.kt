package richtext

/**
 * A parsed inline and the index in the input just after it.
 */
data class ParseResult(
    val inline: Inline,
    val nextIndex: Int
)
