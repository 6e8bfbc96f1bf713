package app.richtext.span

import android.text.Spannable
import android.text.Spanned
import app.richtext.style.StyleSpec

/**
 * Puts the spans for one rendered node on [text] from [start] to [end]. [args] carries what a
 * node adds: the url of a link, or the index and the ordered flag of a list item.
 */
interface SpanApplier {
  fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any)
}

/**
 * Sets [span] so that text appended later stays outside it. Empty ranges get no span.
 */
internal fun Spannable.putSpan(span: Any, start: Int, end: Int) {
  if (start < end) setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
