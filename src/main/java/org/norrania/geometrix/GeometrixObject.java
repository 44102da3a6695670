package org.norrania.geometrix;

/**
 * Super class of all geometrix types. Beside the exact {@link #equals(Object)} each type offers
 * the tolerant {@link #resembles(Object)}.
 */
public abstract class GeometrixObject {

	/**
	 * Tolerant comparison: {@code true} if the object describes the same geometry as this one,
	 * with values compared by {@link org.norrania.geometrix.util.RoundingHelper}.
	 * 
	 * @param o the object to compare with
	 * @return {@code true} if the object resembles this one, {@code false} otherwise
	 */
	public abstract boolean resembles(Object o);

	/**
	 * Exact comparison of the values that define the object.
	 */
	@Override
	public abstract boolean equals(Object o);

	@Override
	public abstract int hashCode();

	@Override
	public abstract String toString();
}
