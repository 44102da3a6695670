package org.norrania.geometrix.line;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * Contains various methods of common use when working with {@link Line Lines}.
 */
public final class LineHelper {

	private LineHelper() {}

	/**
	 * Checks if a point lies on a line.
	 * 
	 * @param line The line
	 * @param point The point to check
	 * @return True if the point lies on the line
	 * @throws NullPointerException if any argument is null
	 */
	public static <D extends TwoMin> boolean isPointOnLine(Line<D> line, Vec<D> point) {
		Objects.requireNonNull(line, "Line can't be null");
		Objects.requireNonNull(point, "Point can't be null");

		// The point is on the line when the vector from the initial point to it has no sideways
		// component, as in LineSegHelper.isPointOnLineSegment.
		Vec<D> toPoint = VecHelper.subtract(point, line.getInitialPoint());
		Vec<D> sidewaysToPoint = VecHelper.subtract(toPoint,
				VecHelper.calculateVectorComponent(toPoint, line.getDirection()));
		return RoundingHelper.areValuesAlmostEqual(VecHelper.calculateLength(sidewaysToPoint), 0);
	}

	/**
	 * Calculates the intersection point of both lines. Parallel lines, the same line included,
	 * and skew lines in 3D have none.
	 * 
	 * @param l1 The first line
	 * @param l2 The second line
	 * @return The intersection point or an empty {@link Optional} if there is none
	 * @throws NullPointerException if any argument is null
	 */
	public static <D extends TwoMin & ThreeMax> Optional<Vec<D>> calculateIntersectionPoint(Line<D> l1,
			Line<D> l2) {
		Objects.requireNonNull(l1, "First line can't be null");
		Objects.requireNonNull(l2, "Second line can't be null");

		Vec<D> n1 = VecHelper.normalize(l1.getDirection());
		Vec<D> n2 = VecHelper.normalize(l2.getDirection());
		Vec<D> w = VecHelper.subtract(l1.getInitialPoint(), l2.getInitialPoint());

		// The points p1 + t * n1 and p2 + s * n2 closest to each other solve two linear equations.
		// Their determinant is 1 - cos^2 of the angle between the lines, 0 for parallel lines.
		double b = VecHelper.dot(n1, n2);
		double d = VecHelper.dot(n1, w);
		double e = VecHelper.dot(n2, w);
		double denominator = 1 - b * b;
		if(RoundingHelper.areValuesAlmostEqual(denominator, 0)) {
			return Optional.empty();
		}
		Optional<Vec<D>> q1 = calculatePointOnLine(l1.getInitialPoint(), n1, (b * e - d) / denominator);
		Optional<Vec<D>> q2 = calculatePointOnLine(l2.getInitialPoint(), n2, (e - b * d) / denominator);
		if(!q1.isPresent() || !q2.isPresent()) {
			return Optional.empty();
		}
		// In 3D the closest points of skew lines differ, in 2D they always meet.
		return q1.get().resembles(q2.get()) ? q1 : Optional.empty();
	}

	private static <D extends TwoMin> Optional<Vec<D>> calculatePointOnLine(Vec<D> point,
			Vec<D> direction, double distance) {
		if(Double.isInfinite(distance)) {
			return Optional.empty();
		}
		return VecHelper.multiplyOptional(direction, distance).flatMap(v -> VecHelper.addOptional(point, v));
	}
}
