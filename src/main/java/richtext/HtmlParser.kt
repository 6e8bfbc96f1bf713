package richtext

import android.util.Xml
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * Parses normalized HTML (see [normalize]) into [RichText].
 *
 * `p`, `ul` and `ol` are blocks, `li` the items of a list, `em`/`i`, `strong`/`b` and `a` the
 * inlines. Tags in [customTags] become [NamedSpan]s; any other tag is skipped with its content.
 * Text and inlines outside a block form a paragraph of their own.
 */
class HtmlParser(private val customTags: Set<String>) {

    fun parse(input: String): RichText {
        val parser = Xml.newPullParser()
        // The input is a fragment, so it gets a root element.
        parser.setInput(StringReader("<html>$input</html>"))
        parser.nextTag()
        val blocks = mutableListOf<Block>()
        var loose = mutableListOf<Inline>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name in blockTags) {
                if (loose.isNotEmpty()) {
                    blocks += Paragraph(loose)
                    loose = mutableListOf()
                }
                blocks += parseBlock(parser)
            } else if (loose.isNotEmpty() || parser.eventType != XmlPullParser.TEXT ||
                !parser.text.matches(whitespace)
            ) {
                // Whitespace between blocks is dropped.
                parseInline(parser)?.let { loose += it }
            }
        }
        if (loose.isNotEmpty()) {
            blocks += Paragraph(loose)
        }
        return RichText(blocks)
    }

    private fun parseBlock(parser: XmlPullParser): Block {
        if (parser.name == "p") {
            return Paragraph(parseInlines(parser))
        }
        val ordered = parser.name == "ol"
        val items = mutableListOf<List<Inline>>()
        while (parser.next() != XmlPullParser.END_TAG) {
            // Only `li` elements count; text between them is dropped.
            if (parser.eventType == XmlPullParser.START_TAG) {
                if (parser.name == "li") items += parseInlines(parser) else parser.skipElement()
            }
        }
        return if (ordered) OrderedList(items) else UnorderedList(items)
    }

    /**
     * Parses the content of the element the parser is on, up to its end tag.
     */
    private fun parseInlines(parser: XmlPullParser): List<Inline> {
        val content = mutableListOf<Inline>()
        while (parser.next() != XmlPullParser.END_TAG) {
            parseInline(parser)?.let { content += it }
        }
        return content
    }

    private fun parseInline(parser: XmlPullParser): Inline? {
        if (parser.eventType == XmlPullParser.TEXT) {
            return Text(parser.text)
        }
        if (parser.eventType != XmlPullParser.START_TAG) {
            return null
        }
        return when (val name = parser.name) {
            "em", "i" -> Emphasis(parseInlines(parser))
            "strong", "b" -> Strong(parseInlines(parser))
            "a" -> {
                val url = parser.getAttributeValue(null, "href") ?: ""
                Link(parseInlines(parser), url)
            }
            in customTags -> NamedSpan(name, parseInlines(parser))
            else -> {
                parser.skipElement()
                null
            }
        }
    }
}
