/*
 * Two resource ids as int constants, inlined into callers at compile time.
 */
package app.resourceids;

/**
 * Resource ids
 */
public final class TextIds{
	public static final int titleId = 0x7f06006a;
	public static final int subtitleId = 0x7f06006b;
}
