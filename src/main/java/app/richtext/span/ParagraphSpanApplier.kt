package app.richtext.span

import android.text.Spannable
import app.richtext.style.ParagraphStyle
import app.richtext.style.StyleSpec
import app.text.spans.LeadingMarginLineSpacingSpan

/**
 * Indents the paragraph by leftIndent, adds lineSpacing above its lines and paragraphSpacing
 * around it.
 */
class ParagraphSpanApplier : SpanApplier {
  override fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any) {
    val paragraphStyle = style as? ParagraphStyle ?: return
    text.putSpan(
      LeadingMarginLineSpacingSpan(
        leadingWidth = paragraphStyle.leftIndent,
        extraAscentSpacing = paragraphStyle.lineSpacing,
        lineSpacing = paragraphStyle.paragraphSpacing
      ),
      start,
      end
    )
  }
}
