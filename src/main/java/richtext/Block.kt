package richtext

/**
 * Base of the block nodes a [RichText] is made of.
 */
sealed class Block
