/*
 * Per-element optional styles that SpannableRenderer registers into its style map when setStyling
 * is called.
 */
package app.richtext.style

import io.shortcut.widgets.richtext.InlineStyle

data class SpannableStyling(
  var emphasis: InlineStyle? = null,
  var link: InlineStyle? = null,
  var orderedList: ListStyle? = null,
  var paragraph: ParagraphStyle? = null,
  var strong: InlineStyle? = null,
  var unorderedList: ListStyle? = null
)
