/*
 * A TextView that shows RichText as spans and is configured from XML attributes. During
 * construction it reads the view's attributes. Referenced style resources for emphasis, strong,
 * link, paragraph and list formatting are parsed into InlineStyle, ParagraphStyle and ListStyle
 * and stored on spannableStyling. That styling is handed to the renderer before any content is
 * set. Then HTML, or else Markdown, from the attributes becomes the first content. Each change to
 * richText re-renders the text, and html and markdown convert the current content back to text.
 */
package io.shortcut.widgets.richtext

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.richtext.style.ListStyle
import app.richtext.style.ParagraphStyle
import app.richtext.style.SpannableRenderer
import app.richtext.style.SpannableStyling
import app.richtext.style.StyleMerger
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import com.gardabex.selfservice.R.styleable.RichTextView_backgroundColor as BACKGROUND_COLOR
import com.gardabex.selfservice.R.styleable.RichTextView_bulletImage as BULLET_IMAGE
import com.gardabex.selfservice.R.styleable.RichTextView_bulletIndent as BULLET_INDENT
import com.gardabex.selfservice.R.styleable.RichTextView_bulletStyle as BULLET_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_bulletText as BULLET_TEXT
import com.gardabex.selfservice.R.styleable.RichTextView_emphasisStyle as EMPHASIS_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_fontFamily as FONT_FAMILY
import com.gardabex.selfservice.R.styleable.RichTextView_fontStyle as FONT_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_fontWeight as FONT_WEIGHT
import com.gardabex.selfservice.R.styleable.RichTextView_html as HTML
import com.gardabex.selfservice.R.styleable.RichTextView_itemSpacing as ITEM_SPACING
import com.gardabex.selfservice.R.styleable.RichTextView_leftIndent as LEFT_INDENT
import com.gardabex.selfservice.R.styleable.RichTextView_lineSpacing as LINE_SPACING
import com.gardabex.selfservice.R.styleable.RichTextView_linkStyle as LINK_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_markdown as MARKDOWN
import com.gardabex.selfservice.R.styleable.RichTextView_orderedListStyle as ORDERED_LIST_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_paragraphSpacing as PARAGRAPH_SPACING
import com.gardabex.selfservice.R.styleable.RichTextView_paragraphStyle as PARAGRAPH_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView as RICH_TEXT_VIEW
import com.gardabex.selfservice.R.styleable.RichTextView_strongStyle as STRONG_STYLE
import com.gardabex.selfservice.R.styleable.RichTextView_textColor as TEXT_COLOR
import com.gardabex.selfservice.R.styleable.RichTextView_textSize as TEXT_SIZE
import com.gardabex.selfservice.R.styleable.RichTextView_underline as UNDERLINE
import com.gardabex.selfservice.R.styleable.RichTextView_unorderedListStyle as UNORDERED_LIST_STYLE
import richtext.HtmlWriter
import richtext.MarkdownParser
import richtext.RichText
import richtext.fromHtml
import richtext.toMarkdown

class RichTextView @Throws(IOException::class, XmlPullParserException::class) @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This initial value is stored directly without going through the setter, so nothing is
     * rendered until content is assigned.
     */
    var richText: RichText = RichText(emptyList())
        set(value) {
            // Assigning a value equal to the current one does nothing, which avoids re-rendering
            // and resetting the text.
            if (value != field) {
                field = value
                // SPANNABLE keeps the rendered spans attached to the text buffer.
                setText(spanRenderer.render(value), TextView.BufferType.SPANNABLE)
            }
        }

    private val spanRenderer = SpannableRenderer()

    val spannableStyling = SpannableStyling()

    /**
     * This block runs after the property initializers above it. spanRenderer and spannableStyling
     * must be declared before it, because applyAttributes and the richText setter use them.
     */
    init {
        // The default style arguments are 0 and 0, so only attributes set directly in attrs or
        // through the theme are read.
        val a = context.theme.obtainStyledAttributes(
            attrs, RICH_TEXT_VIEW, 0, 0
        )
        applyAttributes(a)
        // Makes link spans in the rendered text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun applyAttributes(a: TypedArray) {
        var rawHtml: String? = null
        var rawMarkdown: String? = null
        // indexCount only counts attributes that are actually present, so missing attributes leave
        // their style slots and content untouched.
        for (i in 0 until a.indexCount) {
            when (val attr = a.getIndex(i)) {
                EMPHASIS_STYLE, STRONG_STYLE, LINK_STYLE -> {
                    // Each of these attributes points to a style resource. That resource is read
                    // against the same styleable, and parseInlineStyle recycles the array it is
                    // given.
                    val spanStyle = parseInlineStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    if (attr == EMPHASIS_STYLE) spannableStyling.emphasis = spanStyle
                    else if (attr == STRONG_STYLE) spannableStyling.strong = spanStyle
                    else spannableStyling.link = spanStyle
                }
                PARAGRAPH_STYLE -> {
                    val paragraphStyle = parseLineStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    spannableStyling.paragraph = paragraphStyle
                }
                // Ordered and unordered lists share one parser and differ only in which styling
                // slot receives the result.
                ORDERED_LIST_STYLE, UNORDERED_LIST_STYLE -> {
                    val listStyle = parseBlockStyle(
                        context.theme.obtainStyledAttributes(
                            a.getResourceId(attr, -1),
                            RICH_TEXT_VIEW
                        )
                    )
                    if (attr == ORDERED_LIST_STYLE) spannableStyling.orderedList = listStyle
                    else spannableStyling.unorderedList = listStyle
                }
                // A null string is ignored, so the variable stays null and does not override the
                // content choice below.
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
        // The array must not be read after this point.
        a.recycle()
        // The styling must reach the renderer before setHtml or setMarkdown, because those assign
        // richText and render immediately.
        spanRenderer.setStyling(spannableStyling)
        // When both attributes are present, HTML takes precedence and the Markdown is ignored.
        if (rawHtml != null) {
            setHtml(rawHtml)
        } else if (rawMarkdown != null) {
            setMarkdown(rawMarkdown)
        }
    }

    /**
     * Reads up to seven attributes, and any that are missing stay null in the result. It recycles
     * the array it is given, so callers that share the array must finish reading it before calling
     * this.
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
                // The raw integers are passed to StyleMerger to become the enum values. An unset
                // attribute is passed as null, not as the -1 or 0 default used here.
                FONT_STYLE -> rawFontStyle = a.getInteger(attr, -1)
                FONT_WEIGHT -> rawFontWeight = a.getInteger(attr, 0)
                TEXT_COLOR -> rawTextColor = a.getColor(attr, 0)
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
     * One style resource covers three levels. This loop reads the list attributes, and the same
     * array is then read by parseLineStyle and parseInlineStyle.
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
                // The bullet style is a separate nested style resource, parsed from its own array.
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
        // This has to come after the loop, because the call ends by recycling the array through
        // parseInlineStyle.
        val paragraphStyle = parseLineStyle(a)
        return ListStyle(
            itemSpacing = rawItemSpacing,
            bulletIndent = rawBulletIndent,
            bulletText = rawBulletText,
            bulletImage = rawBulletImage,
            bulletStyle = rawBulletStyle,
            paragraphStyle = paragraphStyle
        )
    }

    /**
     * Reads indent and spacing first and then hands the same array on for the text attributes, so
     * one style resource can hold both.
     */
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
        // This must be the last use of the array, because parseInlineStyle recycles it.
        val textStyle = parseInlineStyle(a)
        return ParagraphStyle(
            inlineStyle = textStyle,
            leftIndent = rawLeftIndent,
            lineSpacing = rawLineSpacing,
            paragraphSpacing = rawParagraphSpacing
        )
    }

    /**
     * Worked out again from the current richText on every read.
     */
    val html get() = HtmlWriter.toHtml(richText)

    @Throws(IOException::class, XmlPullParserException::class)
    fun setHtml(value: String) {
        richText = RichText.fromHtml(value)
    }

    /**
     * Serializes the current richText on every read.
     */
    val markdown get() = richText.toMarkdown()

    /**
     * Parses with RichText.BUILDER and assigns the result, which renders it if it differs from the
     * current content.
     */
    fun setMarkdown(value: String) {
        richText = MarkdownParser.parseMarkdown(RichText.BUILDER, value)
    }
}
