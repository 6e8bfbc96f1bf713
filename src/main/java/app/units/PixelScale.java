package app.units;

/**
 * Static conversions delegating to {@link UnitScaleBase}
 */
public final class PixelScale extends UnitScaleBase{

	/**
	 * Private, so this class is only used through its static methods.
	 */
	private PixelScale(){}
	
	/**
	 * Scale an int value
	 * @param source the base value to convert
	 * @return the result of {@link UnitScaleBase#scaleInt(int)}
	 */
	public static int scaleInt( int source ){
		// These static methods hide the base ones rather than override them, so callers bind by
		// declared class at compile time.
		return UnitScaleBase.scaleInt( source );
	}
	
	/**
	 * Scale a float value
	 * @param source the base value to convert
	 * @return the result of {@link UnitScaleBase#scaleFloat(float)}
	 */
	public static int scaleFloat( float source ){
		return UnitScaleBase.scaleFloat( source );
	}
	
}
