/*
 * Holds five int arrays of attribute ids alongside named int positions from 0 to 8. Several names
 * share a value; for example, firstIndex, firstGroupIndex, singleIndex and zeroIndex are all 0.
 */
package app.styleables;

/**
 * Styleable attribute arrays and their indexes
 */
public final class AttrStyleables{
	
	public static final int firstIndex = 0;
	public static final int secondIndex = 1;
	public static final int thirdIndex = 2;
	public static final int fourthIndex = 3;
	public static final int fifthIndex = 4;
	public static final int sixthIndex = 5;
	public static final int seventhIndex = 6;
	public static final int eighthIndex = 7;
	public static final int ninthIndex = 8;
	public static final int firstGroupIndex = 0;
	public static final int secondGroupIndex = 1;
	public static final int thirdGroupIndex = 2;
	public static final int fourthGroupIndex = 3;
	public static final int groupOneIndex = 1;
	public static final int groupTwoIndex = 2;
	public static final int groupThreeIndex = 3;
	public static final int singleIndex = 0;
	public static final int zeroIndex = 0;
	public static final int oneIndex = 1;
	/**
	 * Nine entries, so positions 0 through 8, firstIndex to ninthIndex, all fall inside it;
	 * reordering entries changes what each position reads.
	 */
	public static final int[] primaryAttrs = {
		0x010100d0, 0x7f03011f, 0x7f03014b, 0x7f030153, 0x7f0301e6, 0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 
		0x7f0302d7
		};
	public static final int[] secondaryAttrs = {
		0x01010003, 0x010101ed, 0x7f030034, 0x7f030298
		};
	public static final int[] tertiaryAttrs = {
		0x010104ee, 0x7f030000, 0x7f03026c, 0x7f0303cb
		};
	public static final int[] quaternaryAttrs = {
		0x7f030322
		};
	/**
	 * Two entries, so only positions 0 and 1 are in range.
	 */
	public static final int[] quinaryAttrs = {
		0x01010001, 0x010100d0
	};
	

}
