/*
 * Paragraph span that reserves a list item's leading margin, draws its marker and adds spacing
 * through the line metrics. chooseHeight runs once per line. It first undoes the ascent and top
 * raises that the previous call recorded in the extra* fields. It then raises the item's first
 * line (except for item 0) and every line of spans longer than one character. Only the span's
 * first line gets a marker, chosen in order: a number when ordered, the drawable, bulletText, then
 * the default BulletSpan dot.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LineHeightSpan
import io.shortcut.widgets.richtext.InlineStyle

/**
 * Based on [BulletSpan] and [LineHeightSpan] to support line and paragraph spacing, along with
 * numbered and icon type bullets.
 */
internal class BulletLeadingMarginSpan(
    private val drawableBullet: Drawable?,
    private val baselineOffset: Float?,
    private val textStyle: InlineStyle?,
    private val bulletText: String?,
    private val ordered: Boolean,
    private val itemNumber: Int,
    private val firstLineSpacing: Float?,
    private val leadingWidth: Float?,
    private val lastLineSpacing: Float?,
) : BulletSpan(), LineHeightSpan {
   /**
    * Amounts the last chooseHeight call added to the metrics; the next call applies them back, and
    * the span's last line zeroes them.
    */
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
      // Except at the end of the text, one is taken off end: with text "ab\ncd" and the span on
      // 0..2, the first line's end of 3 gives 2, equal to spanEnd, so that line counts as the
      // span's last.
      val spanLastIndex = if (end == text.length) end else end - 1

      firstLineSpacing?.let { spacing ->
         val spacingPx = spacing.toInt()
         // Item 0 gets no space above; later items raise the first line's ascent by the truncated
         // spacing, so 8.7f adds 8 px.
         if (itemNumber > 0 && spanStart == start) {
            fm.ascent -= spacingPx
            extraAscent += spacingPx
         }
      }

      lastLineSpacing?.let { spacing ->
         val spacingPx = spacing.toInt()
         // Applies to every line of a span longer than one character; top moves only once the
         // raised ascent passes it: top -20, ascent -18, spacing 4 gives ascent -22 and top -24.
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

      if (spanEnd == spanLastIndex) {
         extraAscent = 0
         extraDescent = 0
         extraTop = 0
         extraBottom = 0
      }
   }

   override fun drawLeadingMargin(
      canvas: Canvas,
      paint: Paint,
      x: Int,
      dir: Int,
      top: Int,
      baseline: Int,
      bottom: Int,
      text: CharSequence,
      start: Int,
      end: Int,
      first: Boolean,
      layout: Layout?
   ) {
      // Wrapped lines of the item keep an empty margin.
      if ((text as Spanned).getSpanStart(this) != start) {
         return
      }

      val baselineOffsetOrDefault = baselineOffset ?: 0f
      val leadingWidthOrDefault = leadingWidth ?: 0f

      // itemNumber counts from zero, so item 0 is labelled "1.".
      if (ordered) {
         drawNumberBullet(
            text = "${itemNumber + 1}.",
            leadingWidth = leadingWidthOrDefault,
            baselineOffset = baselineOffsetOrDefault,
            canvas = canvas,
            paint = paint,
            x = x,
            baseline = baseline,
         )
      } else if (drawableBullet != null) {
         drawIconBullet(
            drawable = drawableBullet,
            leadingWidth = leadingWidthOrDefault,
            baselineOffset = baselineOffsetOrDefault,
            canvas = canvas,
            paint = paint,
            x = x,
            baseline = baseline,
         )
      } else if (bulletText != null) {
         drawNumberBullet(
            text = bulletText,
            leadingWidth = leadingWidthOrDefault,
            baselineOffset = baselineOffsetOrDefault,
            canvas = canvas,
            paint = paint,
            x = x,
            baseline = baseline,
         )
      } else {
         super.drawLeadingMargin(
            canvas,
            paint,
            x,
            dir,
            top,
            baseline,
            bottom,
            text,
            start,
            end,
            first,
            layout
         )
      }
   }

   /**
    * Same indent on every line; the width is truncated and null gives none.
    */
   override fun getLeadingMargin(first: Boolean): Int {
      return leadingWidth?.toInt() ?: 0
   }

   /**
    * Sets the InlineStyle size and color on the passed paint only for this label, then restores
    * just the values it changed.
    */
   private fun drawNumberBullet(
      text: String,
      leadingWidth: Float,
      baselineOffset: Float,
      canvas: Canvas,
      paint: Paint,
      x: Int,
      baseline: Int,
   ) {
      var originalTextSize: Float? = null
      var originalColor: Int? = null

      textStyle?.let { inlineStyle ->
         inlineStyle.textSize?.let {
            originalTextSize = paint.textSize
            paint.textSize = it.toFloat()
         }
         inlineStyle.textColor?.let {
            originalColor = paint.color
            paint.color = it.toInt()
         }
      }

      val measureText = paint.measureText(text)
      // Right-aligns the label baselineOffset before the margin's end: x 0, leadingWidth 40,
      // offset 6 and width 14 give cx 20, so the text spans 20 to 34.
      val cx = x + leadingWidth - baselineOffset - measureText
      canvas.drawText(text, cx, baseline.toFloat(), paint)

      originalColor?.let { paint.color = it }
      originalTextSize?.let { paint.textSize = it }
   }

   private fun drawIconBullet(
      drawable: Drawable,
      leadingWidth: Float,
      baselineOffset: Float,
      canvas: Canvas,
      paint: Paint,
      x: Int,
      baseline: Int,
   ) {
      val intrinsicWidth = drawable.intrinsicWidth

      val fontMetrics = paint.fontMetricsInt
      val fontHeight = fontMetrics.bottom - fontMetrics.top

      // The icon is square, sized to the smaller of its intrinsic width and the font's
      // top-to-bottom height, so an icon 48 wide with a 30 px font gives 30; its bottom sits on
      // the baseline.
      val imageSize =
         if (intrinsicWidth > fontHeight) {
            fontHeight
         } else {
            intrinsicWidth
         }

      val cx = x + leadingWidth - baselineOffset - imageSize
      val cy = baseline - imageSize

      drawable.setBounds(cx.toInt(), cy, (cx + imageSize).toInt(), (cy + imageSize))
      drawable.draw(canvas)
   }
}
