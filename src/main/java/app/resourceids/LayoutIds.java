/*
 * Three resource ids as int constants, which the compiler inlines into callers.
 */
package app.resourceids;

/**
 * Resource ids
 */
public final class LayoutIds{
	public static final int primaryId = 0x7f03002b;
	public static final int secondaryId = 0x7f0301dd;
	public static final int tertiaryId = 0x7f030296;
}
