package richtext

/**
 * Base of the inline nodes. Abstract rather than sealed, so the writers may leave out kinds they
 * do not write (such as [NamedSpan]).
 */
abstract class Inline
