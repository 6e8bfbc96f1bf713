/*
 * Optional list styling, with every field defaulting to null; the renderer passes it to both the
 * list span and each item span.
 */
package app.richtext.style

import android.graphics.drawable.Drawable
import io.shortcut.widgets.richtext.InlineStyle

data class ListStyle(
  val bulletImage: Drawable? = null,
  val bulletIndent: Float? = null,
  val bulletStyle: InlineStyle? = null,
  val bulletText: String? = null,
  val itemSpacing: Float? = null,
  val paragraphStyle: ParagraphStyle? = null
) : StyleSpec
