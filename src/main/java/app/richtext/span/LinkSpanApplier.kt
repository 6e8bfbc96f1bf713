package app.richtext.span

import android.text.Spannable
import android.text.style.URLSpan
import app.richtext.style.StyleSpec
import app.text.spans.NoUnderlineUrlSpan

/**
 * args[0] is the url. A styled link takes its look from its style (set on its text), an unstyled
 * one gets the default link colour and underline.
 */
class LinkSpanApplier : SpanApplier {
  override fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any) {
    val url = args[0] as String
    text.putSpan(if (style == null) URLSpan(url) else NoUnderlineUrlSpan(url), start, end)
  }
}
