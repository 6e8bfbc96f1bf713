package app.richtext.style

import io.shortcut.widgets.richtext.InlineStyle

object StyleMerger {

  /**
   * Fields set in [inner] win over those of [outer]; with no inner style the outer one is kept.
   */
  fun merge(outer: InlineStyle, inner: InlineStyle?): InlineStyle {
    if (inner == null) return outer
    return InlineStyle(
      backgroundColor = inner.backgroundColor ?: outer.backgroundColor,
      fontFamily = inner.fontFamily ?: outer.fontFamily,
      textSize = inner.textSize ?: outer.textSize,
      fontStyle = inner.fontStyle ?: outer.fontStyle,
      fontWeight = inner.fontWeight ?: outer.fontWeight,
      textColor = inner.textColor ?: outer.textColor,
      underline = inner.underline ?: outer.underline
    )
  }

  /**
   * The font style with this attribute value, or null when unset or unknown.
   */
  fun toFontStyle(code: Int?): InlineStyle.FontStyle? =
    InlineStyle.FontStyle.values().firstOrNull { it.code == code }

  /**
   * The font weight with this attribute value (400 or 700), or null when unset or unknown.
   */
  fun toFontWeight(weight: Int?): InlineStyle.FontWeight? =
    InlineStyle.FontWeight.values().firstOrNull { it.weight == weight }
}
