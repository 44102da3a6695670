package org.norrania.geometrix.lineseg;

import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.vector.Vec;

/**
 * Represents a 2D or 3D line segment.
 * 
 * @param <D> The dimension of the line segment
 */
public final class LineSeg<D extends TwoMin> extends GeometrixObject {
	
	private final Vec<D> p1;
	private final Vec<D> p2;
	
	/**
	 * Returns a line segment backed by the two specified points.
	 * <p>
	 * Both points can't be equal to one another.
	 * 
	 * @param p1 The first point
	 * @param p2 The second point
	 * @return The line segment
	 * @throws NullPointerException if any argument is null
	 * @throws IllegalArgumentException if both points are equal
	 * @throws IllegalArgumentException if any point does not lie inside the object-space
	 */
	public static <D extends TwoMin> LineSeg<D> create(Vec<D> p1, Vec<D> p2) {
		Objects.requireNonNull(p1, "The first point can't be null");
		Objects.requireNonNull(p2, "The second point can't be null");
		
		// Exact equality only, so points that merely resemble each other are accepted. Rejecting
		// equal points keeps the direction p2 - p1 non-zero for the lines built in LineSegHelper.
		if(p1.equals(p2)) {
			throw new IllegalArgumentException("The points must be unequal to each other");
		}
		if(!Vec.isInObjectSpace(p1)) {
			throw new IllegalArgumentException("The first point does not lie inside object space");
		}
		if(!Vec.isInObjectSpace(p2)) {
			throw new IllegalArgumentException("The second point does not lie inside object space");
		}
		return new LineSeg<>(p1, p2);
	}
	
	private LineSeg(Vec<D> p1, Vec<D> p2) {
		this.p1 = p1;
		this.p2 = p2;
	}
	
	/**
	 * @see GeometrixObject#resembles(Object).
	 */
	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}
		
		if(getClass().isInstance(o)) {
			LineSeg<?> s = (LineSeg<?>) o;
			// Point order is ignored here, unlike in equals: the segment resembles its reversed
			// counterpart.
			return (s.p1.resembles(p1) && s.p2.resembles(p2)) || (s.p1.resembles(p2)
					&& s.p2.resembles(p1));
		}
		return false;
	}
	
	/**
	 * @see GeometrixObject#equals(Object).
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}
		
		if(getClass().isInstance(o)) {
			LineSeg<?> s = (LineSeg<?>) o;
			// This comparison depends on point order. A segment with its points swapped is not
			// equal to this one, though it still resembles it.
			return s.p1.equals(p1) && s.p2.equals(p2);
		}
		return false;
	}
	
	/**
	 * @see GeometrixObject#hashCode().
	 */
	@Override
	public int hashCode() {
		// The two points get different weights, so swapping them usually changes the hash. This
		// matches equals, which also depends on point order.
		return 13 * p1.hashCode() + 31 * p2.hashCode();
	}
	
	/**
	 * @see GeometrixObject#toString().
	 */
	@Override
	public String toString() {
		return "line segment: {p1=" + p1 + ", p2=" + p2 + "}";
	}
	
	/**
	 * Returns the dimension of the line segment.
	 * 
	 * @return Dimension of the line segment
	 */
	public D getDimension() {
		// Both points share D, so the first point alone decides the dimension.
		return p1.getDimension();
	}
	
	/**
	 * Returns the first point of the line segment.
	 * 
	 * @return The first point
	 */
	public Vec<D> getP1() {
		return p1;
	}
	
	/**
	 * Returns the second point of the line segment.
	 * 
	 * @return The second point
	 */
	public Vec<D> getP2() {
		return p2;
	}
}
