/*
 * Turns each set field of an InlineStyle into its own Android character span over start to end.
 * Every span goes through putSpan, so an empty range gets none.
 */
package app.richtext.span

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import app.richtext.style.StyleSpec
import io.shortcut.widgets.richtext.InlineStyle

/**
 * One character span per field set in the InlineStyle; no style, no span.
 */
class SimpleSpanApplier : SpanApplier {
  override fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any) {
    val inlineStyle = style as? InlineStyle ?: return
    inlineStyle.backgroundColor?.let { text.putSpan(BackgroundColorSpan(it), start, end) }
    // TypefaceSpan takes a font family name such as "serif" or "monospace".
    inlineStyle.fontFamily?.let { text.putSpan(TypefaceSpan(it), start, end) }
    // textSize is in pixels, as TypedArray.getDimension gives it.
    inlineStyle.textSize?.let { text.putSpan(AbsoluteSizeSpan(it.toInt()), start, end) }
    // StyleSpan takes a Typeface style constant, for example Typeface.BOLD or Typeface.ITALIC.
    inlineStyle.typefaceStyle?.let { text.putSpan(StyleSpan(it), start, end) }
    inlineStyle.textColor?.let { text.putSpan(ForegroundColorSpan(it), start, end) }
    // underline is a nullable Boolean, so comparing it with true treats null like false.
    if (inlineStyle.underline == true) text.putSpan(UnderlineSpan(), start, end)
  }
}
