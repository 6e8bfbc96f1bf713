package app.richtext.style

import app.richtext.span.SpanApplier

/**
 * What the renderer registers for one kind of node: the applier and the style it is given.
 */
data class StyleEntry(
  val spanApplier: SpanApplier,
  val style: StyleSpec?
)
