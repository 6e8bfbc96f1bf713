package richtext

/**
 * Each block ends with "\n", and list items are indented by two spaces.
 */
private fun StringBuilder.appendBlock(block: Block) = when (block) {
    is Paragraph -> append("<p>").appendInlines(block.content).append("</p>\n")
    is OrderedList -> append("<ol>\n").appendListItems(block.items).append("</ol>\n")
    is UnorderedList -> append("<ul>\n").appendListItems(block.items).append("</ul>\n")
}

private fun StringBuilder.appendInlines(inlines: List<Inline>): StringBuilder = apply {
    for (inline in inlines) {
        when (inline) {
            is Text -> appendEscaped(inline.str)
            is Emphasis -> append("<em>").appendInlines(inline.content).append("</em>")
            is Strong -> append("<strong>").appendInlines(inline.content).append("</strong>")
            is Link -> {
                append("<a")
                // A link with a blocked scheme keeps its content but gets no href.
                if (!isScriptUrl(inline.url)) {
                    append(" href=\"").appendEscaped(inline.url).append("\"")
                }
                append(">").appendInlines(inline.content).append("</a>")
            }
        }
    }
}

private fun isScriptUrl(url: String): Boolean {
    // Every character up to and including space is removed before the scheme is read. So "
    // Java\tScript:x" gives "JavaScript" and is caught. A URL without a colon has an empty scheme
    // and is kept.
    val scheme = url.filter { it > ' ' }.substringBefore(':', "")
    return scheme.equals("javascript", ignoreCase = true) ||
        scheme.equals("vbscript", ignoreCase = true) ||
        scheme.equals("data", ignoreCase = true)
}

private fun StringBuilder.appendListItems(items: List<List<Inline>>) = apply {
    for (item in items) {
        append("  <li>").appendInlines(item).append("</li>\n")
    }
}

/**
 * Quotes are escaped too, because this also writes the href attribute value.
 */
private fun StringBuilder.appendEscaped(s: String) = apply {
    for (c in s) {
        when (c) {
            '<' -> append("&lt;")
            '>' -> append("&gt;")
            '&' -> append("&amp;")
            '"' -> append("&quot;")
            '\'' -> append("&#39;")
            '\n' -> append("<br/>")
            else -> append(c)
        }
    }
}

/**
 * Writes a [RichText] as an HTML string.
 *
 * This generates a string that matches the following rules:
 *
 * - `Paragraph` nodes are wrapped in `<p>` tags, and separated with a simple newline (\n)
 * - `OrderedList` nodes are rendered as `<ol>` tags, with each item inside `<li>` tags
 * - `UnorderedList` nodes are rendered as `<ul>` tags, with each item inside `<li>` tags
 * - Newline (\n) text are rendered as `<br/>` tags
 * - `Emphasis` nodes are rendered as `<em>` tags
 * - `Strong` nodes are rendered as `<strong>` tags
 * - `Link` nodes are rendered as `<a>` tags
 *
 * This does not wrap the HTML in any top-level tags.
 */
object HtmlWriter {
    fun toHtml(richText: RichText): String {
        return buildString {
            for (block in richText.blocks) {
                appendBlock(block)
            }
        }
    }
}
