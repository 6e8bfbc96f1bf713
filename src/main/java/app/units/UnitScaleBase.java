package app.units;

import android.content.res.Resources;

/**
 * Static conversions from density-independent units to pixels, at the density of the display
 */
public abstract class UnitScaleBase{

	/**
	 * Scale an int value
	 * @param source the value in density-independent units
	 * @return the value in pixels, rounded
	 */
	public static int scaleInt( int source ){
		return scaleFloat( source );
	}

	/**
	 * Scale a float value
	 * @param source the value in density-independent units
	 * @return the value in pixels, rounded
	 */
	public static int scaleFloat( float source ){
		return Math.round( source * Resources.getSystem().getDisplayMetrics().density );
	}

}
