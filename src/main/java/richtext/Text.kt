/*
 * Holds a plain string; parseText turns its newlines into spaces, and HtmlWriter escapes it.
 */
package richtext

data class Text(
    val str: String
) : Inline()
