package org.norrania.geometrix.util;

public final class RoundingHelper {

	public static final double ABSOLUTE_MARGIN_VALUE = Math.pow(10, -10);
	
	public static final double RELATIVE_MARGIN_VALUE = Math.pow(10, -5);
	
	private RoundingHelper() {
		
	}
	
	/**
	 * Determines the equality between two {@code double}s based on a fixed absolute and relative margin of error.
	 * @param d1 the first value
	 * @param d2 the second value
	 * @return {@code true} if the values are almost equal, {@code false} otherwise
	 */
	public static boolean areValuesAlmostEqual(double d1, double d2) {
		// NaN and infinite arguments throw IllegalArgumentException instead of comparing as
		// unequal.
		if(Double.isInfinite(d1) || Double.isNaN(d1)) {
			throw new IllegalArgumentException("Illegal value for d1: " + d1);
		}
		if(Double.isInfinite(d2) || Double.isNaN(d2)) {
			throw new IllegalArgumentException("Illegal value for d2: " + d2);
		}
		if(d1 == d2) {
			return true;
		}
		double diff = Math.abs(d2 - d1);
		// The absolute margin of 1e-10 covers values near zero, where the relative margin shrinks
		// to nothing. Otherwise the difference may be up to 1e-5 of the larger magnitude: 1000 and
		// 1000.005 differ by 0.005, under about 0.01, so they count as equal.
		if(diff <= ABSOLUTE_MARGIN_VALUE) {
			return true;
		}
		//Relative comparison
		double max = Math.max(Math.abs(d1), Math.abs(d2));
		if(diff <= max * RELATIVE_MARGIN_VALUE) {
			return true;
		}
		return false;
	}
}
