/*
 * Covers the HTML side of the rich text model: normalize on raw markup, RichText.fromHtml into
 * blocks and inlines, and HtmlWriter.toHtml with a read-back of what it writes.
 */
package richtext

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HtmlTest {

    @Test
    fun normalizeMovesAndCollapsesWhitespace() {
        // Whitespace at the edges of blocks and inside <em> is dropped or moved outside it, runs
        // of whitespace collapse to one space, <br/> becomes a newline, and whitespace between
        // block tags disappears.
        assertEquals(
            "<p><em>a</em> b\nc</p><ul><li>x</li></ul>",
            normalize("  <p>  <em> a </em>\n\n b<br/>c </p>\n <ul>\n  <li>x</li> </ul> ")
        )
    }

    @Test
    fun htmlParsesBlocksInlinesAndEntities() {
        // Text before the first <p> forms its own paragraph, <br> becomes a newline and entities
        // are decoded. The custom mark tag stays as a NamedSpan, while span, which is not listed,
        // is dropped with all it contains.
        assertEquals(
            RichText(listOf(
                Paragraph(listOf(Text("loose "), Strong(listOf(Text("bold"))))),
                Paragraph(listOf(
                    Text("a "), Emphasis(listOf(Text("b"))), Text("\n1 < 2 & 'q'"),
                    NamedSpan("mark", listOf(Text("m"))), Text(" end")
                )),
                UnorderedList(listOf(
                    listOf(Text("x")),
                    listOf(Link(listOf(Text("y")), "https://x.test/?a=1&b=2"))
                )),
                OrderedList(listOf(listOf(Text("z"))))
            )),
            RichText.fromHtml(
                "loose <b>bold</b> <p>a <i>b</i><br>1 &lt; 2 &amp; &#39;q&#39;" +
                    "<mark>m</mark><span>skipped <b>too</b></span> end</p>" +
                    "<ul> <li>x</li><li><a href=\"https://x.test/?a=1&amp;b=2\">y</a></li></ul>" +
                    "<ol><li>z</li></ol>",
                customTags = setOf("mark")
            )
        )
    }

    @Test
    fun writerEscapesTextAndBlocksScriptLinks() {
        val text = RichText(listOf(
            Paragraph(listOf(Text("<a href=\"x\"> & 'y'\nnext"))),
            UnorderedList(listOf(listOf(
                Link(listOf(Text("bad")), " Java\tScript:alert(1)"),
                Link(listOf(Text("ok")), "https://x.test/?a=1&b=\"2\"")
            )))
        ))
        // Text is escaped and its newline is written as <br/>; the link whose href has a leading
        // space, a tab and mixed case is written with no href.
        val html = HtmlWriter.toHtml(text)
        assertEquals(
            "<p>&lt;a href=&quot;x&quot;&gt; &amp; &#39;y&#39;<br/>next</p>\n" +
                "<ul>\n  <li><a>bad</a><a href=\"https://x.test/?a=1&amp;b=&quot;2&quot;\">ok</a></li>\n</ul>\n",
            html
        )
        val back = RichText.fromHtml(html)
        assertEquals(text.blocks[0], back.blocks[0])
        // A link without href reads back with an empty url.
        assertEquals(Link(listOf(Text("bad")), ""), (back.blocks[1] as UnorderedList).items[0][0])
    }
}
