package richtext

private fun StringBuilder.appendBlock(block: Block) = when (block) {
    is Paragraph -> appendInlines(block.content).append("\n")
    is OrderedList -> {
        for ((index, item) in block.items.withIndex()) {
            // Items are renumbered from 1. The leading space is removed again by LEADING_BLANK
            // when the text is parsed back.
            append(" ").append(index + 1).append(". ").appendInlines(item).append("\n")
        }
    }
    is UnorderedList -> {
        for (item in block.items) {
            append(" - ").appendInlines(item).append("\n")
        }
    }
}

private fun StringBuilder.appendInlines(inlines: List<Inline>): StringBuilder = apply {
    for (inline in inlines) {
        when (inline) {
            is Text -> append(inline.str)
            is Emphasis -> append("_").appendInlines(inline.content).append("_")
            is Strong -> append("**").appendInlines(inline.content).append("**")
            is Link -> {
                append("[").appendInlines(inline.content).append("]")
                    .append("(").append(inline.url).append(")")
            }
        }
    }
}

/**
 * Returns a Markdown string representation of this [RichText].
 *
 * This generates a string that matches the following rules:
 *
 * - Blocks are separated by a blank line
 * - `Emphasis` nodes are wrapped in underscores
 * - `Strong` nodes are wrapped in double asterisks
 * - `Link` nodes are wrapped in square brackets, followed by the URL in parenthesis
 */
fun RichText.toMarkdown(): String {
    return buildString {
        blocks.forEachIndexed { index, block ->
            if (index > 0) {
                // Every block already ends with "\n", so this second newline makes the blank line
                // that PARAGRAPH_BREAK needs to split blocks apart again.
                append('\n')
            }
            appendBlock(block)
        }
    }
}
