/*
 * Optional paragraph styling whose inlineStyle the renderer passes down to the paragraph's inline
 * content.
 */
package app.richtext.style

import io.shortcut.widgets.richtext.InlineStyle

data class ParagraphStyle(
  val inlineStyle: InlineStyle? = null,
  val leftIndent: Float? = null,
  val lineSpacing: Float? = null,
  val paragraphSpacing: Float? = null
) : StyleSpec
