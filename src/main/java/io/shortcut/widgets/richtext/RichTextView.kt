package io.shortcut.widgets.richtext

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.z_2
import app.richtext.style.ListStyle
import app.richtext.style.ParagraphStyle
import app.richtext.style.SpannableRenderer
import app.richtext.style.SpannableStyling
import app.richtext.style.StyleMerger
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import resources.RichTextStyleable.BACKGROUND_COLOR
import resources.RichTextStyleable.BULLET_IMAGE
import resources.RichTextStyleable.BULLET_INDENT
import resources.RichTextStyleable.BULLET_STYLE
import resources.RichTextStyleable.BULLET_TEXT
import resources.RichTextStyleable.EMPHASIS_STYLE
import resources.RichTextStyleable.FONT_FAMILY
import resources.RichTextStyleable.FONT_STYLE
import resources.RichTextStyleable.FONT_WEIGHT
import resources.RichTextStyleable.HTML
import resources.RichTextStyleable.ITEM_SPACING
import resources.RichTextStyleable.LEFT_INDENT
import resources.RichTextStyleable.LINE_SPACING
import resources.RichTextStyleable.LINK_STYLE
import resources.RichTextStyleable.MARKDOWN
import resources.RichTextStyleable.ORDERED_LIST_STYLE
import resources.RichTextStyleable.PARAGRAPH_SPACING
import resources.RichTextStyleable.PARAGRAPH_STYLE
import resources.RichTextStyleable.RICH_TEXT_VIEW
import resources.RichTextStyleable.STRONG_STYLE
import resources.RichTextStyleable.TEXT_COLOR
import resources.RichTextStyleable.TEXT_SIZE
import resources.RichTextStyleable.UNDERLINE
import resources.RichTextStyleable.UNORDERED_LIST_STYLE
import richtext.HtmlUtils
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.MarkdownWriter
import richtext.RichText

/**
 * Text view that renders RichText as spans. Content can come from HTML or Markdown, set by XML
 * attributes or in code, and be read back in either form.
 */
class RichTextView @Throws(IOException::class, XmlPullParserException::class) @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : z_2(context, attrs, defStyleAttr) {

    /**
     * Renders only when the value changes, so assigning an equal RichText keeps the current text
     * and spans. The initial empty value is stored without rendering.
     */
    var richText: RichText = RichText(emptyList())
        set(value) {
            if (value != field) {
                field = value
                setText(spanRenderer.render(value), TextView.BufferType.SPANNABLE)
            }
        }

    /**
     * Declared above init, so the renderer and styling exist when applyAttributes sets text during
     * construction.
     */
    private val spanRenderer = SpannableRenderer()

    val spannableStyling = SpannableStyling()

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, RICH_TEXT_VIEW, 0, 0
        )
        applyAttributes(a)
        // Needed for link spans to react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun applyAttributes(a: TypedArray) {
        // The last non-null value per attribute wins. HTML takes precedence over Markdown when
        // both are given.
        var rawHtml: String? = null
        var rawMarkdown: String? = null
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                EMPHASIS_STYLE, STRONG_STYLE, LINK_STYLE -> {
                    // Each style attribute points to a style resource, whose attributes are read
                    // with the same styleable.
                    val spanStyle = parseInlineStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    if (attr == EMPHASIS_STYLE) spannableStyling.setEmphasis(spanStyle)
                    else if (attr == STRONG_STYLE) spannableStyling.setStrong(spanStyle)
                    else spannableStyling.setLink(spanStyle)
                }
                PARAGRAPH_STYLE -> {
                    val paragraphStyle = parseLineStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    spannableStyling.setParagraph(paragraphStyle)
                }
                ORDERED_LIST_STYLE, UNORDERED_LIST_STYLE -> {
                    val listStyle = parseBlockStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    if (attr == ORDERED_LIST_STYLE) spannableStyling.setOrderedList(listStyle)
                    else spannableStyling.setUnorderedList(listStyle)
                }
                HTML -> {
                    val tempHtml = a.getString(attr)
                    if (tempHtml != null) rawHtml = tempHtml
                }
                MARKDOWN -> {
                    val tempMarkdown = a.getString(attr)
                    if (tempMarkdown != null) rawMarkdown = tempMarkdown
                }
            }
        }
        // Safe to recycle here, since every value needed later has already been copied into
        // strings or parsed styles.
        a.recycle()
        // Must come before setHtml or setMarkdown, because the first render happens there.
        spanRenderer.setStyling(spannableStyling)
        if (rawHtml != null) {
            setHtml(rawHtml)
        } else if (rawMarkdown != null) {
            setMarkdown(rawMarkdown)
        }
    }

    /**
     * Attributes absent from the array stay null in the result, so an unset value differs from 0
     * or false. Recycles the array, so this must be its last reader.
     */
    private fun parseInlineStyle(a: TypedArray): InlineStyle {
        var rawBackgroundColor: Int? = null
        var rawFontFamily: String? = null
        var rawFontSize: Float? = null
        var rawFontStyle: Int? = null
        var rawFontWeight: Int? = null
        var rawTextColor: Int? = null
        var rawUnderline: Boolean? = null
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                BACKGROUND_COLOR -> rawBackgroundColor = a.getColor(attr, 0)
                FONT_FAMILY -> rawFontFamily = a.getString(attr)
                TEXT_SIZE -> rawFontSize = a.getDimension(attr, 0f)
                FONT_STYLE -> rawFontStyle = a.getInteger(attr, -1)
                FONT_WEIGHT -> rawFontWeight = a.getInteger(attr, 0)
                TEXT_COLOR -> rawTextColor = a.getInt(attr, 0)
                UNDERLINE -> rawUnderline = a.getBoolean(attr, false)
            }
        }
        a.recycle()
        return InlineStyle(
            backgroundColor = rawBackgroundColor,
            fontFamily = rawFontFamily,
            textSize = rawFontSize,
            fontStyle = StyleMerger.toFontStyle(rawFontStyle),
            fontWeight = StyleMerger.toFontWeight(rawFontWeight),
            textColor = rawTextColor,
            underline = rawUnderline
        )
    }

    /**
     * Reads list attributes, then hands the same array to parseLineStyle. That function reads
     * paragraph attributes and passes it on to parseInlineStyle, which recycles it. Nothing may
     * use the array after that chain.
     */
    private fun parseBlockStyle(a: TypedArray): ListStyle {
        var rawBulletImage: Drawable? = null
        var rawBulletIndent: Float? = null
        var rawBulletStyle: InlineStyle? = null
        var rawBulletText: String? = null
        var rawItemSpacing: Float? = null
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                BULLET_IMAGE -> rawBulletImage = a.getDrawable(attr)
                BULLET_INDENT -> rawBulletIndent = a.getDimension(attr, 0f)
                BULLET_STYLE -> rawBulletStyle = parseInlineStyle(
                    context.theme.obtainStyledAttributes(
                        a.getResourceId(attr, -1),
                        RICH_TEXT_VIEW
                    )
                )
                BULLET_TEXT -> rawBulletText = a.getString(attr)
                ITEM_SPACING -> rawItemSpacing = a.getDimension(attr, 0f)
            }
        }
        val paragraphStyle = parseLineStyle(a)
        return ListStyle(
            itemSpacing = rawItemSpacing,
            bulletIndent = rawBulletIndent,
            bulletText = rawBulletText,
            bulletImage = rawBulletImage,
            bulletStyle = rawBulletStyle,
            container = paragraphStyle
        )
    }

    private fun parseLineStyle(a: TypedArray): ParagraphStyle {
        var rawLeftIndent: Float? = null
        var rawLineSpacing: Float? = null
        var rawParagraphSpacing: Float? = null
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                LEFT_INDENT -> rawLeftIndent = a.getDimension(attr, 0f)
                LINE_SPACING -> rawLineSpacing = a.getDimension(attr, 0f)
                PARAGRAPH_SPACING -> rawParagraphSpacing = a.getDimension(attr, 0f)
            }
        }
        // Recycles a. Nothing below may read it.
        val textStyle = parseInlineStyle(a)
        return ParagraphStyle(
            container = textStyle,
            leftIndent = rawLeftIndent,
            lineSpacing = rawLineSpacing,
            paragraphSpacing = rawParagraphSpacing
        )
    }

    /**
     * Derived from richText on each read.
     */
    val html get() = HtmlWriter.toHtml(richText)

    @Throws(IOException::class, XmlPullParserException::class)
    fun setHtml(value: String) {
        // If parsing throws, the assignment does not happen and the current text stays.
        richText = HtmlUtils.fromHtml(RichText.BUILDER, value)
    }

    val markdown get() = MarkdownWriter.toMarkdown(richText)

    fun setMarkdown(value: String) {
        richText = MarkdownParser.parseMarkdown(RichText.BUILDER, value)
    }
}
