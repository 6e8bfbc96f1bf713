/*
 * Exercises RichTextView and the renderer behind it under Robolectric. Markdown or HTML given to
 * the view is parsed to the RichText model, shown as spans in its text, and read back through html
 * and markdown in the writers' normalized form. The last two tests use HtmlWriter and
 * SpannableRenderer directly on parsed markdown.
 */
package io.shortcut.widgets.richtext

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.test.core.app.ApplicationProvider
import com.gardabex.selfservice.R
import app.richtext.style.ListStyle
import app.richtext.style.ParagraphStyle
import app.richtext.style.SpannableRenderer
import app.richtext.style.SpannableStyling
import app.text.spans.BulletLeadingMarginSpan
import app.text.spans.NoUnderlineUrlSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.RichText

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RichTextViewTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh view.
     */
    private val view = RichTextView(ApplicationProvider.getApplicationContext(), null)

    private inline fun <reified T> Spanned.spans() = getSpans(0, length, T::class.java).toList()

    @Test
    fun markdownShowsAsSpansAndReadsBackAsHtmlAndMarkdown() {
        view.setMarkdown("Read **this** [here](https://x.test)\n\n- one\n- two")
        val shown = view.text as Spanned
        // Markers and formatting leave the text, and blocks and list items are joined by single
        // newlines.
        assertEquals("Read this here\none\ntwo", shown.toString())
        val link = shown.spans<URLSpan>().single()
        assertEquals("https://x.test", link.url)
        assertEquals("here", shown.substring(shown.getSpanStart(link), shown.getSpanEnd(link)))
        assertEquals(
            "<p>Read <strong>this</strong> <a href=\"https://x.test\">here</a></p>\n" +
                "<ul>\n  <li>one</li>\n  <li>two</li>\n</ul>\n",
            view.html
        )
        // Written back, list items gain a leading space and the text ends with a newline.
        assertEquals("Read **this** [here](https://x.test)\n\n - one\n - two\n", view.markdown)
    }

    @Test
    fun layoutAttributesSetTheTextAndHtmlWinsOverMarkdown() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.markdown, "**md**")
            .addAttribute(R.attr.html, "<p><b>html</b></p>")
            .build()
        val fromLayout = RichTextView(ApplicationProvider.getApplicationContext(), attrs)
        // Both attributes are set, and the HTML's content is what shows, with <b> written back as
        // <strong>.
        assertEquals("<p><strong>html</strong></p>\n", fromLayout.html)
    }

    @Test
    fun htmlShowsAsTextAndReadsBack() {
        view.setHtml("<p>Hi <em>you</em></p><ol><li>a</li><li>b &amp; c</li></ol>")
        assertEquals("Hi you\na\nb & c", view.text.toString())
        // Feeding the view's own markdown back in gives the same HTML, with the ampersand escaped
        // again.
        view.setMarkdown(view.markdown)
        assertEquals("<p>Hi <em>you</em></p>\n<ol>\n  <li>a</li>\n  <li>b &amp; c</li>\n</ol>\n", view.html)
    }

    @Test
    fun offerMarkdownBecomesHtml() {
        assertEquals(
            "<p><strong>50%</strong> off, see <a href=\"https://x.test\">terms</a></p>\n",
            HtmlWriter.toHtml(
                MarkdownParser.parseMarkdown(RichText.BUILDER, "**50%** off, see [terms](https://x.test)")
            )
        )
    }

    @Test
    fun stylingMergesInlineStylesAndNumbersListItems() {
        val base = InlineStyle(textColor = 0xff112233.toInt())
        val renderer = SpannableRenderer()
        renderer.setStyling(SpannableStyling(
            paragraph = ParagraphStyle(inlineStyle = base, leftIndent = 8f),
            strong = InlineStyle(fontWeight = InlineStyle.FontWeight.BOLD),
            link = InlineStyle(underline = true),
            orderedList = ListStyle(paragraphStyle = ParagraphStyle(inlineStyle = base, leftIndent = 40f))
        ))
        val shown = renderer.render(
            MarkdownParser.parseMarkdown(RichText.BUILDER, "a **b** [c](u)\n\n1. x\n2. y")
        )
        // The text is "a b c\nx\ny": b sits at 2, the link c at 4, and the list items x and y at 6
        // and 8.
        val bold = shown.spans<StyleSpan>().single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(2, shown.getSpanStart(bold))
        // Every run gets the base colour, including the bold and link runs whose own styles set
        // none, so colour spans start at a, b, the space after it, c, x and y.
        assertEquals(listOf(0, 2, 3, 4, 6, 8), shown.spans<ForegroundColorSpan>().map { shown.getSpanStart(it) }.sorted())
        assertEquals(4, shown.getSpanStart(shown.spans<NoUnderlineUrlSpan>().single()))
        val bullets = shown.spans<BulletLeadingMarginSpan>().sortedBy { shown.getSpanStart(it) }
        assertEquals(listOf(6, 8), bullets.map { shown.getSpanStart(it) })
        // The second item's margin is 40, from the ordered list's paragraph style rather than the
        // 8 of plain paragraphs.
        assertEquals(40, bullets[1].getLeadingMargin(true))
    }
}
