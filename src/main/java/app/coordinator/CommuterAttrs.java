package app.coordinator;

/**
 * Holds one single-entry styleable array, so its only valid index is 0.
 */
public final class CommuterAttrs{
	
	/** Styleable attribute array */
	public static final int[] payUnitView = {
			0x7f030363
	};
	
}
