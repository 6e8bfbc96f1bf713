package app.richtext.span

import android.text.Spannable
import app.richtext.style.ListStyle
import app.richtext.style.StyleSpec
import app.text.spans.LineSpacingSpan

/**
 * Adds the paragraph spacing of the list's paragraphStyle above and below the whole list.
 */
class ListSpanApplier : SpanApplier {
  override fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any) {
    val listStyle = style as? ListStyle ?: return
    text.putSpan(LineSpacingSpan(listStyle.paragraphStyle?.paragraphSpacing), start, end)
  }
}
