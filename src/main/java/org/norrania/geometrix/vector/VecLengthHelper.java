/*
 * Computes the Euclidean length of an element array and keeps the sum of squares from overflowing
 * or underflowing. Elements are first classified into a scaling state, scaled by that state's
 * multiplier, squared and summed, and the result is unscaled. normalize divides a vector by this
 * length, and isInRadius uses it only when a cheaper bound fails.
 */
package org.norrania.geometrix.vector;

import org.norrania.geometrix.dimensions.OneMin;

public final class VecLengthHelper {

	private VecLengthHelper() {}
	
	private static final double SMALLEST_POSITIVE_POWER_2_DOUBLE =
			Math.sqrt(Double.MIN_VALUE);

	private static final double BIGGEST_POSITIVE_POWER_2_DOUBLE =
			Math.sqrt(Double.MAX_VALUE);

	private static final double SMALLEST_NEGATIVE_POWER_2_DOUBLE = -SMALLEST_POSITIVE_POWER_2_DOUBLE;

	private static final double BIGGEST_NEGATIVE_POWER_2_DOUBLE = -BIGGEST_POSITIVE_POWER_2_DOUBLE;

	private static final double NORMALIZE_LIMIT = 1e-310;

	/**
	 * Each state's multiplier is applied to every element before squaring: TOO_SHORT's exceeds 1
	 * to lift tiny values, and TOO_LONG's is below 1 to shrink huge ones.
	 */
	private enum VecLengthState {

		TOO_SHORT(SMALLEST_POSITIVE_POWER_2_DOUBLE / Double.MIN_VALUE),

		NORMAL(1d),

		TOO_LONG(BIGGEST_POSITIVE_POWER_2_DOUBLE / Double.MAX_VALUE);

		private double multiplier;

		VecLengthState(double multiplier) {
			this.multiplier = multiplier;
		}

		private double getMultiplier() {
			return multiplier;
		}
	}

	/**
	 * Large elements are checked first so they win over tiny ones. The large limit is divided by
	 * the square root of the element count, so the sum of the squares stays finite. An empty
	 * array gives TOO_SHORT.
	 */
	private static VecLengthState getVecLengthState(double[] values) {
		double countRoot = Math.sqrt(values.length);
		for(int i = 0; i < values.length; i++) {
			if(values[i] > BIGGEST_POSITIVE_POWER_2_DOUBLE / countRoot
					|| values[i] < BIGGEST_NEGATIVE_POWER_2_DOUBLE / countRoot) {
				return VecLengthState.TOO_LONG;
			}
		}
		for(int i = 0; i < values.length; i++) {
			if(values[i] > SMALLEST_POSITIVE_POWER_2_DOUBLE
					|| values[i] < SMALLEST_NEGATIVE_POWER_2_DOUBLE) {
				return VecLengthState.NORMAL;
			}
		}
		return VecLengthState.TOO_SHORT;
	}

	/**
	 * Example: {3, 4} is NORMAL with multiplier 1, so the squares sum to 25 and the length is 5;
	 * the final reciprocal multiplier undoes any scaling.
	 */
	static double calculateLength(double[] values) {
		VecLengthState state = getVecLengthState(values);
		double powLength = 0d;
		for(int i = 0; i < values.length; i++) {
			double value = values[i] * state.getMultiplier();
			double pow = value * value;
			powLength += pow;
		}
		return Math.sqrt(powLength) * (1d / state.getMultiplier());
	}

	static <D extends OneMin> Vec<D> normalize(Vec<D> v) {
		double sum = VecLengthHelper.calculateElementSum(v);
		// Dividing by the absolute sum brings a tiny vector up to unit-sum scale before recursing,
		// so the division by length below works on ordinary magnitudes.
		if(sum < NORMALIZE_LIMIT) {
			double[] sumShares = new double[v.getDimension().getCount()];
			for(int i = 0; i < v.getDimension().getCount(); i++) {
				sumShares[i] = v.getElement(i) / sum;
			}
			return VecLengthHelper.normalize(Vec.create(v.getDimension(), sumShares));
		}
		// Example: {3, 4} has absolute sum 7, so it takes this path, and dividing by length 5
		// gives {0.6, 0.8}.
		double length = VecLengthHelper.calculateLength(v.getValues());
		double[] newValues = new double[v.getDimension().getCount()];
		for(int i = 0; i < v.getDimension().getCount(); i++) {
			newValues[i] = v.getElement(i) / length;
		}
		return Vec.create(v.getDimension(), newValues);
	}

	private static double calculateElementSum(Vec<?> v) {
		double sum = 0;
		for(int i = 0; i < v.getDimension().getCount(); i++) {
			sum += Math.abs(v.getElement(i));
		}
		return sum;
	}

	static boolean isInRadius(double radius, double[] values) {
		double add = 0;
		for(int i = 0; i < values.length; i++) {
			add += Math.abs(values[i]);
		}
		// The absolute sum is never below the Euclidean length, so when it already fits the radius
		// the square-root computation is skipped.
		if(add <= radius && add >= -radius) {
			return true;
		}
		return calculateLength(values) <= radius;
	}
}
