/*
 * Link span whose empty draw-state update adds no underline or link color.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.URLSpan

internal class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
   override fun updateDrawState(ds: TextPaint) {}
}
