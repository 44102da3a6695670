package org.norrania.geometrix.line;

import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * Represents a 2D or 3D line by an initial point and a direction.
 * 
 * @param <D> The dimension of the line
 */
public final class Line<D extends TwoMin> extends GeometrixObject {

	private final Vec<D> initialPoint;
	private final Vec<D> direction;

	/**
	 * Returns a line through the initial point along the direction. The direction is kept as
	 * given, not normalized.
	 * 
	 * @param initialPoint A point on the line
	 * @param direction The direction of the line
	 * @return The line
	 * @throws NullPointerException if any argument is null
	 * @throws IllegalArgumentException if the direction is a zero vector
	 * @throws IllegalArgumentException if the initial point does not lie inside the object-space
	 */
	public static <D extends TwoMin> Line<D> create(Vec<D> initialPoint, Vec<D> direction) {
		Objects.requireNonNull(initialPoint, "Initial point can't be null");
		Objects.requireNonNull(direction, "Direction can't be null");

		if(Vec.isZeroVec(direction)) {
			throw new IllegalArgumentException("Direction must not be a zero vector");
		}
		if(!Vec.isInObjectSpace(initialPoint)) {
			throw new IllegalArgumentException("The initial point does not lie inside object space");
		}
		return new Line<>(initialPoint, direction);
	}

	private Line(Vec<D> initialPoint, Vec<D> direction) {
		this.initialPoint = initialPoint;
		this.direction = direction;
	}

	/**
	 * Two lines resemble each other if they describe the same line: their directions are parallel
	 * and the initial point of the one lies on the other.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}

		if(o instanceof Line) {
			Line<?> l = (Line<?>) o;
			if(!l.initialPoint.getDimension().equals(initialPoint.getDimension())) {
				return false;
			}
			Line<D> line = (Line<D>) l;
			// A direction and its negation describe the same line.
			Vec<D> n1 = VecHelper.normalize(direction);
			Vec<D> n2 = VecHelper.normalize(line.direction);
			boolean parallel = n1.resembles(n2) || n1.resembles(VecHelper.negate(n2));
			return parallel && LineHelper.isPointOnLine(this, line.initialPoint);
		}
		return false;
	}

	/**
	 * Exact comparison of the initial point and the direction.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}

		if(o instanceof Line) {
			Line<?> l = (Line<?>) o;
			return l.initialPoint.equals(initialPoint) && l.direction.equals(direction);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 13 * initialPoint.hashCode() + 31 * direction.hashCode();
	}

	@Override
	public String toString() {
		return "line: {point=" + initialPoint + ", direction=" + direction + "}";
	}

	/**
	 * @return the initial point of the line
	 */
	public Vec<D> getInitialPoint() {
		return initialPoint;
	}

	/**
	 * @return the direction of the line, as given to create
	 */
	public Vec<D> getDirection() {
		return direction;
	}
}
