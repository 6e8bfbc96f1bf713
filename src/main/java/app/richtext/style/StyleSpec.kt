package app.richtext.style

/**
 * Common type of the styles a span applier takes: InlineStyle, ParagraphStyle and ListStyle.
 */
interface StyleSpec
