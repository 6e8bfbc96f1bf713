/*
 * Walks a RichText tree and appends its text into one SpannableStringBuilder, passing each
 * element's start and end offsets to a SpanApplier looked up by name. Inline styles are merged
 * down the tree and handed to the appliers. setStyling must be called to fill the style map; until
 * then no spans are applied.
 */
package app.richtext.style

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.richtext.span.LinkSpanApplier
import app.richtext.span.ListItemSpanApplier
import app.richtext.span.ListSpanApplier
import app.richtext.span.ParagraphSpanApplier
import app.richtext.span.SimpleSpanApplier
import app.richtext.span.SpanApplier
import io.shortcut.widgets.richtext.InlineStyle
import richtext.Block
import richtext.Emphasis
import richtext.Inline
import richtext.Link
import richtext.NamedSpan
import richtext.OrderedList
import richtext.Paragraph
import richtext.RichText
import richtext.Strong
import richtext.Text
import richtext.UnorderedList

class SpannableRenderer {

  private var styling = SpannableStyling()

  private val builder = SpannableStringBuilder()
  /**
   * Keyed by model class simple names and, for NamedSpan, by the span's name, so a NamedSpan named
   * like one of those classes shares that class's entry.
   */
  private val styleMap = hashMapOf<String, StyleEntry>()

  private fun renderBlock(
    index: Int,
    block: Block
  ) {
    // The newline is appended before start is taken, so "Hi" and "Yo" become "Hi\nYo" with spans
    // 0–2 and 3–5.
    if (index > 0) builder.append("\n")
    val start = builder.length
    when (block) {
      is OrderedList -> {
        val entry = styleMap[OrderedList::class.java.simpleName]
        val style = entry?.style as? ListStyle
        // Item entries share the list's ListStyle but use the item applier, which also receives
        // each item's index and whether the list is ordered.
        val itemEntry = styleMap[OrderedList.OrderedItem::class.java.simpleName]
        block.items.forEachIndexed { itemIndex, item ->
          renderList(itemIndex, item, itemEntry, true)
        }
        val end = builder.length
        // The list span runs from the first item's start to the last item's end, including the
        // newlines between items.
        entry?.spanApplier?.apply(builder, start, end, style)
      }
      is Paragraph -> {
        val entry = styleMap[Paragraph::class.java.simpleName]
        val style = entry?.style as? ParagraphStyle
        val inlineStyle = style?.inlineStyle
        block.content.forEach { element ->
          renderInline(element, inlineStyle)
        }
        val end = builder.length
        entry?.spanApplier?.apply(builder, start, end, style)
      }
      is UnorderedList -> {
        val entry = styleMap[UnorderedList::class.java.simpleName]
        val style = entry?.style as? ListStyle
        val itemEntry = styleMap[UnorderedList.UnorderedItem::class.java.simpleName]
        block.items.forEachIndexed { itemIndex, item ->
          renderList(itemIndex, item, itemEntry, false)
        }
        val end = builder.length
        entry?.spanApplier?.apply(builder, start, end, style)
      }
    }
  }

  private fun renderInline(
    element: Inline,
    inlineStyle: InlineStyle?
  ) {
    val start = builder.length
    when (element) {
      is NamedSpan -> {
        val entry = styleMap[element.name]
        // The registered style is merged into the inherited one only when an inherited style
        // exists; otherwise children receive null.
        val style = inlineStyle?.let { StyleMerger.merge(it, entry?.style as? InlineStyle) }
        element.content.forEach { child ->
          renderInline(child, style)
        }
        val end = builder.length
        entry?.spanApplier?.apply(builder, start, end, style)
      }
      is Emphasis -> {
        // No span is applied for Emphasis itself; it affects output only through the merged style
        // passed to its children.
        val entry = styleMap[Emphasis::class.java.simpleName]
        val style = inlineStyle?.let { StyleMerger.merge(it, entry?.style as? InlineStyle) }
        element.content.forEach { child ->
          renderInline(child, style)
        }
      }
      is Link -> {
        val entry = styleMap[Link::class.java.simpleName]
        val style = inlineStyle?.let { StyleMerger.merge(it, entry?.style as? InlineStyle) }
        element.content.forEach { child ->
          renderInline(child, style)
        }
        val end = builder.length
        // The link applier also receives the URL, over the range of all rendered children.
        entry?.spanApplier?.apply(builder, start, end, style, element.url)
      }
      is Strong -> {
        val entry = styleMap[Strong::class.java.simpleName]
        val style = inlineStyle?.let { StyleMerger.merge(it, entry?.style as? InlineStyle) }
        element.content.forEach { child ->
          renderInline(child, style)
        }
      }
      is Text -> {
        // Plain text uses the shared Inline entry, whose own style is null, and applies only the
        // style inherited from its ancestors.
        val entry = styleMap[Inline::class.java.simpleName]
        val style = inlineStyle
        val end = start + element.str.length
        builder.append(element.str)
        entry?.spanApplier?.apply(builder, start, end, style)
      }
    }
  }

  private fun renderList(
    index: Int,
    list: List<Inline>,
    entry: StyleEntry?,
    isOrdered: Boolean
  ) {
    if (index > 0) builder.append("\n")
    val style = entry?.style as? ListStyle
    // Item text is styled from the list's paragraphStyle, not from any enclosing paragraph.
    val inlineStyle = style?.paragraphStyle?.inlineStyle
    val start = builder.length
    list.forEach { item ->
      renderInline(item, inlineStyle)
    }
    val end = builder.length
    entry?.spanApplier?.apply(builder, start, end, style, index, isOrdered)
  }

  private fun putStyle(
    name: String,
    applier: SpanApplier,
    style: StyleSpec?
  ) {
    // Overwrites any previous entry, so repeated setStyling calls replace entries rather than add
    // to them.
    styleMap[name] = StyleEntry(applier, style)
  }

  /**
   * Ordered and unordered lists each register a list entry and an item entry that carry the same
   * ListStyle.
   */
  private fun registerStyles() {
    putStyle(Inline::class.java.simpleName, SimpleSpanApplier(), null)
    putStyle(Strong::class.java.simpleName, SimpleSpanApplier(), styling.strong)
    putStyle(Emphasis::class.java.simpleName, SimpleSpanApplier(), styling.emphasis)
    putStyle(Link::class.java.simpleName, LinkSpanApplier(), styling.link)
    putStyle(OrderedList::class.java.simpleName, ListSpanApplier(), styling.orderedList)
    putStyle(OrderedList.OrderedItem::class.java.simpleName, ListItemSpanApplier(), styling.orderedList)
    putStyle(UnorderedList::class.java.simpleName, ListSpanApplier(), styling.unorderedList)
    putStyle(UnorderedList.UnorderedItem::class.java.simpleName, ListItemSpanApplier(), styling.unorderedList)
    putStyle(Paragraph::class.java.simpleName, ParagraphSpanApplier(), styling.paragraph)
  }

  fun render(text: RichText): Spannable {
    builder.clear()
    text.blocks.forEachIndexed { index, block ->
      renderBlock(index, block)
    }
    return builder
  }

  fun setStyling(value: SpannableStyling) {
    styling = value
    registerStyles()
  }
}
