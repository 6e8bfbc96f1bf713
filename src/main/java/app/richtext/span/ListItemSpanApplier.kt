package app.richtext.span

import android.text.Spannable
import app.richtext.style.ListStyle
import app.richtext.style.StyleSpec
import app.text.spans.BulletLeadingMarginSpan

/**
 * Draws the item's bullet or number. args[0] is the zero-based item index, args[1] whether the
 * list is ordered. The margin is the leftIndent of the list's paragraphStyle, and the bullet
 * ends bulletIndent before the text.
 */
class ListItemSpanApplier : SpanApplier {
  override fun apply(text: Spannable, start: Int, end: Int, style: StyleSpec?, vararg args: Any) {
    val listStyle = style as? ListStyle ?: return
    text.putSpan(
      BulletLeadingMarginSpan(
        drawableBullet = listStyle.bulletImage,
        baselineOffset = listStyle.bulletIndent,
        textStyle = listStyle.bulletStyle,
        bulletText = listStyle.bulletText,
        ordered = args[1] as Boolean,
        itemNumber = args[0] as Int,
        firstLineSpacing = listStyle.itemSpacing,
        leadingWidth = listStyle.paragraphStyle?.leftIndent,
        lastLineSpacing = listStyle.paragraphStyle?.lineSpacing
      ),
      start,
      end
    )
  }
}
