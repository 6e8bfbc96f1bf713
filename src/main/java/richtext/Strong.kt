/*
 * Wraps nested inlines, which HtmlWriter renders inside strong tags and the Markdown writer wraps
 * in double asterisks.
 */
package richtext

data class Strong(
    val content: List<Inline>
) : Inline()
