/*
 * Adds spacing pixels above the first line of the span and below its last line, and a one-line
 * span gets both; null spacing changes nothing. Unlike the other spacing spans, it does not
 * reapply stored extras at the start of each call.
 */
package app.text.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

internal class LineSpacingSpan(private val spacing: Float?) : LineHeightSpan {
   private var extraAscent: Int = 0
   private var extraDescent: Int = 0
   private var extraTop: Int = 0
   private var extraBottom: Int = 0

   override fun chooseHeight(
      text: CharSequence?,
      start: Int,
      end: Int,
      spanStartV: Int,
      lineHeight: Int,
      fm: Paint.FontMetricsInt
   ) {
      val spanned = text as Spanned
      val spanStart = spanned.getSpanStart(this)
      val spanEnd = spanned.getSpanEnd(this)
      // Except at the end of the text, one is taken off end, so the line where the span stops
      // matches spanEnd.
      val spanLastIndex = if (end == text.length) end else end - 1

      spacing?.let { spacing: Float ->
         val spacingPx = spacing.toInt()
         if (spanStart == start) {
            fm.ascent -= spacingPx
            val smallAscent = fm.ascent
            extraAscent += spacingPx

            // Top and bottom move only once the shifted ascent or descent passes them: top -20,
            // ascent -18 and spacing 4 leave ascent -22 and top -24.
            if (fm.top > smallAscent) {
               fm.top -= spacingPx
               extraTop += spacingPx
            }

            // if only one line, apply spacing to both top and bottom
            if (spanEnd == spanLastIndex) {
               fm.descent += spacingPx
               val smallDescent = fm.descent
               extraDescent += spacingPx

               if (fm.bottom < smallDescent) {
                  fm.bottom += spacingPx
                  extraBottom += spacingPx
               }
            }
         } else if (spanEnd == spanLastIndex) {
            // if last line, apply spacing to extra bottom
            fm.descent += spacingPx
            val smallDescent = fm.descent
            extraDescent += spacingPx

            if (fm.bottom < smallDescent) {
               fm.bottom += spacingPx
               extraBottom += spacingPx
            }
         }
      }

      if (spanEnd == spanLastIndex) {
         extraAscent = 0
         extraDescent = 0
         extraTop = 0
         extraBottom = 0
      }
   }
}
