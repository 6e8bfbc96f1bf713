/*
 * Parses markdown with MarkdownParser and RichText.BUILDER and checks the model, plus the round
 * trip through toMarkdown.
 */
package richtext

import org.junit.Assert.assertEquals
import org.junit.Test

class MarkdownParserTest {

    private fun parse(markdown: String) = MarkdownParser.parseMarkdown(RichText.BUILDER, markdown)

    @Test
    fun inlinesNestAndDelimitersNeedABoundary() {
        // Underscores inside a word and brackets without a (url) stay plain text, as does an
        // unclosed **.
        assertEquals(
            RichText(listOf(Paragraph(listOf(
                Strong(listOf(Text("a "), Emphasis(listOf(Text("b"))), Text(" c"))),
                Text(" snake_case_name "),
                Link(listOf(Strong(listOf(Text("go")))), "https://x.test/a_b"),
                Text(" [not a link] **open")
            )))),
            parse("**a _b_ c** snake_case_name [**go**](https://x.test/a_b) [not a link] **open")
        )
    }

    @Test
    fun blocksSplitOnBlankLinesAndListMarkers() {
        // Lines of a paragraph or item join with a space, both 1. and 2) start ordered items, and
        // a whitespace-only line ends the list like a blank one.
        assertEquals(
            RichText(listOf(
                Paragraph(listOf(Text("one line"))),
                OrderedList(listOf(listOf(Text("a")), listOf(Text("b continued")))),
                UnorderedList(listOf(listOf(Text("x")), listOf(Emphasis(listOf(Text("y"))))))
            )),
            parse("one\nline\n\n1. a\n2) b\ncontinued\n  \n  - x\n* _y_")
        )
    }

    @Test
    fun markdownWriterOutputParsesBackToTheSameModel() {
        val text = parse("Hi **there** [site](https://x.test)\n\n3. first\n4. _second_\n\n- only")
        // Ordered items are renumbered from 1, so the start number 3 is not kept, and parsing the
        // output gives the same model.
        assertEquals(
            "Hi **there** [site](https://x.test)\n\n 1. first\n 2. _second_\n\n - only\n",
            text.toMarkdown()
        )
        assertEquals(text, parse(text.toMarkdown()))
    }
}
