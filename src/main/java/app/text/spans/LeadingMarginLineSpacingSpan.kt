/*
 * Span that reserves a fixed leading indent without drawing anything and adds paragraph spacing
 * through the line metrics. For each line, chooseHeight first reapplies the extras kept from the
 * previous call. With lineSpacing it then raises the first line and lowers the last. On later
 * lines it raises top and ascent again when top still lies within one spacing step of savedTop.
 * extraAscentSpacing then raises every line of spans longer than one character, and all carried
 * state is cleared on the span's last line.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

internal class LeadingMarginLineSpacingSpan(
    private val leadingWidth: Float?,
    private val extraAscentSpacing: Float?,
    private val lineSpacing: Float?,
) : LeadingMarginSpan, LineHeightSpan {
   private var extraAscent: Int = 0
   private var extraDescent: Int = 0
   private var extraTop: Int = 0
   private var extraBottom: Int = 0
   /**
    * fm.top as set on the paragraph's first or last line; the lines after it are compared against
    * this value.
    */
   private var savedTop: Int = 0

   override fun chooseHeight(
      text: CharSequence?,
      start: Int,
      end: Int,
      spanStartV: Int,
      lineHeight: Int,
      fm: Paint.FontMetricsInt
   ) {
      fm.ascent += extraAscent
      fm.descent += extraDescent
      fm.top += extraTop
      fm.bottom -= extraBottom
      extraAscent = 0
      extraDescent = 0
      extraTop = 0
      extraBottom = 0

      val spanned = text as Spanned
      val spanStart = spanned.getSpanStart(this)
      val spanEnd = spanned.getSpanEnd(this)
      val spanLastIndex = if (end == text.length) end else end - 1

      lineSpacing?.let { spacing ->
         val spacingPx = spacing.toInt()
         if (spanStart == start) {
            // set ascent above start of paragraph
            fm.ascent -= spacingPx
            val smallAscent = fm.ascent
            extraAscent += spacingPx

            if (fm.top > smallAscent) {
               fm.top -= spacingPx
               extraTop += spacingPx
            }

            // if single line paragraph, add spacing to both top and bottom
            if (spanEnd == spanLastIndex) {
               fm.descent += spacingPx
               val smallDescent = fm.descent
               extraDescent += spacingPx

               if (fm.bottom < smallDescent) {
                  fm.bottom += spacingPx
                  extraBottom += spacingPx
               }
            }
            savedTop = fm.top
         } else if (spanEnd == spanLastIndex) {
            // last line of paragraph, set spacing to bottom and update the tops
            if (savedTop >= fm.top && savedTop - spacingPx < fm.top) {
               // The check holds when top lies in (savedTop - spacing, savedTop]: with savedTop
               // -30, spacing 6 and top -30, top becomes -36 and ascent drops by 6; these moves
               // are not recorded in the extras, so no later call reverses them.
               fm.top -= spacingPx
               fm.ascent -= spacingPx
            }

            fm.descent += spacingPx
            val smallDescent = fm.descent
            extraDescent += spacingPx

            if (fm.bottom < smallDescent) {
               fm.bottom += spacingPx
               extraBottom += spacingPx
            }
            savedTop = fm.top
         } else if (savedTop >= fm.top && savedTop - spacingPx < fm.top) {
            // middle of paragraph, update tops
            fm.top -= spacingPx
            fm.ascent -= spacingPx
         }
      }

      extraAscentSpacing?.let { spacing ->
         val spacingPx = spacing.toInt()
         if (spanEnd - spanStart > 1) {
            fm.ascent -= spacingPx

            val smallAscent = fm.ascent
            extraAscent += spacingPx

            if (fm.top > smallAscent) {
               fm.top -= spacingPx
               extraTop += spacingPx
            }
         }
      }

      // savedTop is cleared as well, so the next span's lines are not compared against this
      // paragraph's top.
      if (spanEnd == spanLastIndex) {
         extraAscent = 0
         extraDescent = 0
         extraTop = 0
         extraBottom = 0
         savedTop = 0
      }
   }

   /**
    * The indent is the truncated leadingWidth on every line, or 0 when it is null.
    */
   override fun getLeadingMargin(first: Boolean): Int {
      return leadingWidth?.toInt() ?: 0
   }

   override fun drawLeadingMargin(
      canvas: Canvas?,
      paint: Paint?,
      x: Int,
      dir: Int,
      top: Int,
      baseline: Int,
      bottom: Int,
      text: CharSequence?,
      start: Int,
      end: Int,
      first: Boolean,
      layout: Layout?
   ) {
      // no-op
   }
}
