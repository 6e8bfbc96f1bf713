/*
 * Immutable set of optional text attributes used as a rich text style spec, where null means "not
 * specified". It derives one Typeface style constant from the font style and weight. Equality and
 * hashing cover exactly the seven constructor fields, so two specs with the same values match in
 * hashed collections.
 */
package io.shortcut.widgets.richtext

import android.graphics.Typeface
import app.richtext.style.StyleSpec

class InlineStyle constructor(
    val backgroundColor: Int? = null,
    val fontFamily: String? = null,
    val textSize: Float? = null,
    val fontStyle: FontStyle? = null,
    val fontWeight: FontWeight? = null,
    val textColor: Int? = null,
    val underline: Boolean? = null
) : StyleSpec {

    /**
     * The code number is carried alongside each constant but is not read anywhere in this class.
     */
    enum class FontStyle(val code: Int) {
        REGULAR(0), ITALIC(1)
    }

    /**
     * Numeric weights on the CSS scale, 400 for normal and 700 for bold.
     */
    enum class FontWeight(val weight: Int) {
        NORMAL(400), BOLD(700)
    }

    // Typeface style for the font style and weight pair; null when no combination matches
    val typefaceStyle: Int? = when (Pair(fontStyle, fontWeight)) {
        Pair(FontStyle.REGULAR, FontWeight.NORMAL) -> Typeface.NORMAL
        Pair(FontStyle.REGULAR, null) -> Typeface.NORMAL
        Pair(null, FontWeight.NORMAL) -> Typeface.NORMAL
        Pair(FontStyle.REGULAR, FontWeight.BOLD) -> Typeface.BOLD
        Pair(null, FontWeight.BOLD) -> Typeface.BOLD
        Pair(FontStyle.ITALIC, FontWeight.NORMAL) -> Typeface.ITALIC
        Pair(FontStyle.ITALIC, null) -> Typeface.ITALIC
        // For example, ITALIC with BOLD gives BOLD_ITALIC, and null with null falls through to
        // else and gives null.
        Pair(FontStyle.ITALIC, FontWeight.BOLD) -> Typeface.BOLD_ITALIC
        else -> null
    }

    /**
     * Compares each constructor field in turn and returns false at the first difference.
     * typefaceStyle is left out because it is derived from fontStyle and fontWeight.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        when (other) {
            is InlineStyle -> {
                if (backgroundColor != other.backgroundColor) return false
                if (fontFamily != other.fontFamily) return false
                if (textSize != other.textSize) return false
                if (fontStyle != other.fontStyle) return false
                if (fontWeight != other.fontWeight) return false
                if (textColor != other.textColor) return false
                if (underline != other.underline) return false
            }
            else -> return false
        }
        return true
    }

    /**
     * Folds the same seven fields with multiplier 31, and each null field adds 0. For example, a
     * spec with only underline = true hashes to true.hashCode().
     */
    override fun hashCode(): Int {
        var hash = backgroundColor?.hashCode() ?: 0
        hash = 31 * hash + (fontFamily?.hashCode() ?: 0)
        hash = 31 * hash + (textSize?.hashCode() ?: 0)
        hash = 31 * hash + (fontStyle?.hashCode() ?: 0)
        hash = 31 * hash + (fontWeight?.hashCode() ?: 0)
        hash = 31 * hash + (textColor?.hashCode() ?: 0)
        hash = 31 * hash + (underline?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "InlineStyle(" +
                "backgroundColor=$backgroundColor, " +
                "fontFamily=$fontFamily, " +
                "textSize=$textSize, " +
                "fontStyle=$fontStyle, " +
                "fontWeight=$fontWeight, " +
                "textColor=$textColor, " +
                "underline=$underline)"
    }
}
