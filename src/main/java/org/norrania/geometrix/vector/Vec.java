package org.norrania.geometrix.vector;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Four;
import org.norrania.geometrix.dimensions.One;
import org.norrania.geometrix.dimensions.OneMin;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.util.RoundingHelper;

/**
 * A vector which only supports immutable operations.
 * 
 * @param <D> the {@link OneMin} of the vector
 */
public final class Vec<D extends OneMin> extends GeometrixObject {

	/**
	 * Holds the array given to the constructor without copying it. createOptional hands over a
	 * copy, so a caller's later change of its own array does not reach the vector.
	 */
	private final double[] values;
	
	private final D dim;
	
	/**
	 * The dimension is looked up from the array length. The caller's expected D is not checked
	 * against it.
	 */
	static <D extends OneMin> Optional<Vec<D>> createOptional(double... values) {
		return createOptional(Dimension.<D>getDimension(values.length), values);
	}
	
	/**
	 * @param dim the dimension of the new zero vector, must be not null
	 * @return a new vector with the given dimension, whose double values are all 0
	 * 
	 * @exception NullPointerException if the provided value is null
	 */
	public static <D extends OneMin> Vec<D> zero(D dim) {
		// Java zero-fills new arrays, so no loop is needed.
		double[] zeroValues = new double[dim.getCount()];
		return create(dim, zeroValues);
	}

	/**
	 * @param d the double value for the 1-dimensional vector
	 * 
	 * @return a 1-dimensional vector
	 * 
	 * @exception IllegalArgumentException if the vector has invalid elements
	 * or lies outside of the vector space
	 */
	public static Vec<One> one(double d) {
		return create(Dimension.ONE, d);
	}
	
	/**
	 * @param x the double value for the x part of the vector
	 * @param y the double value for the y part of the vector
	 * 
	 * @return a 2-dimensional vector
	 * 
	 * @exception IllegalArgumentException if the vector has invalid elements
	 * or lies outside of the vector space
	 */
	public static Vec<Two> two(double x, double y) {
		return create(Dimension.TWO, x, y);
	}
	
	/**
	 * @param x the double value for the x part of the vector
	 * @param y the double value for the y part of the vector
	 * @param z the double value for the z part of the vector
	 * 
	 * @return a 3-dimensional vector
	 * 
	 * @exception IllegalArgumentException if the vector has invalid elements
	 * or lies outside of the vector space
	 */
	public static Vec<Three> three(double x, double y, double z) {
		return create(Dimension.THREE, x, y, z);
	}
	
	/**
	 * @param x the double value for the x part of the vector
	 * @param y the double value for the y part of the vector
	 * @param z the double value for the z part of the vector
	 * @param w the double value for the w part of the vector
	 * 
	 * @return a 4-dimensional vector
	 * 
	 * @exception IllegalArgumentException if the vector has invalid elements
	 * or lies outside of the vector space
	 */
	public static Vec<Four> four(double x, double y, double z, double w) {
		return create(Dimension.FOUR, x, y, z, w);
	}
	
	public static <D extends OneMin> Vec<D> create(D dim, double... elements) {
		return createOptional(dim, elements).orElseThrow(() -> 
		new IllegalArgumentException("Vector lies outside of the vector space"));
	}
	
	/**
	 * @param dim the dimension of the new vector, must be not null
	 * @param elements the double values for the vector
	 * 
	 * @return a general dimensional vector or empty if the vector lies outside of the vector space
	 * 
	 * @exception NullPointerException if the provided dimension is null
	 * @exception IllegalArgumentException if count and dimension are incompatible
	 * @exception IllegalArgumentException if the vector has an invalid element
	 */
	public static <D extends OneMin> Optional<Vec<D>> createOptional(D dim, double... elements) {
		// Order matters. A null dimension, a wrong count or NaN/infinite elements throw, and only
		// a vector rejected by the radius test comes back empty.
		Objects.requireNonNull(dim, "Dimension must be not null");
		if(dim.getCount() != elements.length) {
			throw new IllegalArgumentException("Incompatible count and dimension");
		}
		for(int i = 0; i < elements.length; i++) {
			if(Double.isInfinite(elements[i]) || Double.isNaN(elements[i])) {
				throw new IllegalArgumentException("The vector element at [" + i + "] is invalid");
			}
		}
		if(!VecLengthHelper.isInRadius(Double.MAX_VALUE, elements)) {
			return Optional.empty();
		}
		return Optional.of(new Vec<D>(dim, elements.clone()));
	}
	
	/**
	 * @param vec the {@code Vec} to test, must be not null
	 * @return {@code true} if the elements are all exactly 0, {@code false} otherwise
	 * 
	 * @exception NullPointerException if the vector is null
	 */
	public static boolean isZeroVec(Vec<?> vec) {
		Objects.requireNonNull(vec, "Vector must be not null");
		for(int i = 0; i < vec.getDimension().getCount(); i++) {
			if(vec.getElement(i) != 0) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isInObjectSpace(Vec<?> vec) {
		Objects.requireNonNull(vec, "Vector must be not null");
		return VecLengthHelper.isInRadius(Double.MAX_VALUE / 2, vec.getValues());
	}
	
	/**
	 * Private, so every instance has passed the checks in createOptional.
	 */
	private Vec(D dim, double[] elements) {
		this.dim = dim;
		this.values = elements;
	}
	
	public double getElement(int i) {
		if(i >= values.length || i < 0) {
			throw new IndexOutOfBoundsException("Index is out of bounds. Allowed: 0-" + (values.length - 1) 
					+ ", but was " + i);
		}
		return values[i];
	}
	
	/**
	 * Tolerant comparison: same dimension and each element almost equal per RoundingHelper. Unlike
	 * equals, hashCode does not follow it.
	 */
	@Override
	public boolean resembles(Object object) {
		if(object == null) {
			return false;
		}
		if(object == this) {
			return true;
		}
		if(object instanceof Vec) {
			Vec<?> vec = (Vec<?>) object;
			if(!this.dim.equals(vec.dim)) {
				return false;
			}
			for(int i = 0; i < dim.getCount(); i++) {
				if(!RoundingHelper.areValuesAlmostEqual(getElement(i), vec.getElement(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Exact comparison of the raw values. Arrays.equals compares bit patterns, so 0.0 and -0.0
	 * differ, and a negated zero vector is not equal to Vec.zero.
	 */
	@Override
	public boolean equals(Object object) {
		if(object == null) {
			return false;
		}
		if(object == this) {
			return true;
		}
		if(object instanceof Vec) {
			Vec<?> vec = (Vec<?>) object;
			return Arrays.equals(this.values, vec.values);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return Arrays.hashCode(values);
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append('(');
		for(int i = 0; i < dim.getCount(); i++) {
			b.append(getElement(i));
			b.append(',');
		}
		// Drops the trailing comma. Every vector has at least one element, so there is always one,
		// e.g. (1.0,2.0).
		b.deleteCharAt(b.length() - 1);
		b.append(')');
		return b.toString();
	}
	
	/**
	 * @return the {@link Dimension} of the vector
	 */
	public D getDimension() {
		return dim;
	}

	/**
	 * Returns the internal array itself, so callers in this package must not write to it.
	 */
	double[] getValues() {
		return values;
	}
}
