package org.norrania.geometrix.lineseg;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.line.Line;
import org.norrania.geometrix.line.LineHelper;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * Contains various methods of common use when working with {@link LineSeg LineSeg's}.
 */
public final class LineSegHelper {
	
	private LineSegHelper() {}
	
	/**
	 * Calculates the length of the specified line segment.
	 * 
	 * @param ls The line segment
	 * @return Its length
	 * @throws NullPointerException if the specified line segment is null
	 */
	public static <D extends TwoMin> double calculateLength(LineSeg<D> ls) {
		Objects.requireNonNull(ls, "Line segment can't be null");
		
		Vec<D> v = VecHelper.subtract(ls.getP2(), ls.getP1());
		return VecHelper.calculateLength(v);
	}
	
	/**
	 * Converts the specified line segment to a line.
	 * 
	 * @param ls The line segment
	 * @return A line
	 * @throws NullPointerException if the specified line segment is null
	 */
	public static <D extends TwoMin> Line<D> calculateLine(LineSeg<D> ls) {
		Objects.requireNonNull(ls, "Line segment can't be null");
		
		// The direction is p2 - p1. It is never the zero vector, because LineSeg.create rejects
		// equal points.
		return Line.create(ls.getP1(), VecHelper.subtract(ls.getP2(), ls.getP1()));
	}
	
	/**
	 * Checks if a point lies on a line segment.
	 * <p>
	 * The point should lie on the supporting line of the line segment.
	 * 
	 * @param ls The line segment
	 * @param p The point to check
	 * @return True if the point lies on the line segment
	 * @throws NullPointerException if any argument is null
	 */
	public static <D extends TwoMin> boolean isPointOnLineSegment(LineSeg<D> ls, Vec<D> p) {
		Objects.requireNonNull(ls, "Line segment can't be null");
		Objects.requireNonNull(p, "Point can't be null");
		
		// if the point resembles any of the target line segment's points, it is on the line segment
		if(ls.getP1().resembles(p) || ls.getP2().resembles(p)) {
			return true;
		}
		
		Vec<D> segDirection = VecHelper.subtract(ls.getP2(), ls.getP1());
		double segLength = calculateLength(ls);
		
		// get the vector from p1 to the point
		Vec<D> toPoint = VecHelper.subtract(p, ls.getP1());
		
		/* The point should lie on the line segment's supporting line.
		 * Extract the sideways component of the vector pointing towards the point
		 * and calculate its length.
		 * If the length is 0, then we know that the point is on the supporting line.
		 */
		Vec<D> sidewaysToPoint = VecHelper.subtract(toPoint, VecHelper.calculateVectorComponent(toPoint,
				segDirection));
		double sideways = VecHelper.calculateLength(sidewaysToPoint);
		// The tolerance absorbs rounding in the projection. An exact zero test would depend on the
		// last bits of the subtraction.
		if(!RoundingHelper.areValuesAlmostEqual(sideways, 0)) {
			return false;
		}
		
		/* If the vector from p1 to the point is longer than the line segment, the point
		 * has to be located to the far end of the line segment and we can conclude that
		 * the point does not lie on the line segment.
		 */
		// Once the point is on the supporting line, it lies between the ends exactly when its
		// distance to each end is at most the segment length. For (0,0)-(4,0), the point (5,0)
		// fails here because 5 > 4.
		if(VecHelper.calculateLength(toPoint) > segLength) {
			return false;
		}
		
		/* We also have to perform the same check for the vector from p2 to the point.
		 * This is necessary to rule out a second possible far end.
		 */
		Vec<D> p2ToPoint = VecHelper.subtract(p, ls.getP2());
		// For (0,0)-(4,0), the point (-1,0) passes the check above at distance 1 but fails here at
		// distance 5. Both comparisons are exact, so only the endpoint resembles check above gives
		// tolerance at the ends.
		if(VecHelper.calculateLength(p2ToPoint) > segLength) {
			return false;
		}
		return true;
	}
	
	/**
	 * Calculates the intersection point of both line segments. If the supporting lines
	 * have no intersection point or the intersection point does not lie on both line
	 * segments, an empty {@link Optional} is returned.
	 * 
	 * @param ls1 The first line segment
	 * @param ls2 The second line segment
	 * @return The intersection point or an empty {@link Optional} if there is none
	 * @throws NullPointerException if any argument is null
	 */
	public static <D extends TwoMin & ThreeMax> Optional<Vec<D>> calculateIntersectionPoint(LineSeg<D>
			ls1, LineSeg<D> ls2) {
		Objects.requireNonNull(ls1, "First line segment can't be null");
		Objects.requireNonNull(ls2, "Second line segment can't be null");
		
		// convert the line segments to lines
		Line<D> l1 = calculateLine(ls1);
		Line<D> l2 = calculateLine(ls2);
		
		// The bound on D restricts this to 2D and 3D. With no line intersection the segments are
		// not examined at all.
		Optional<Vec<D>> inter = LineHelper.calculateIntersectionPoint(l1, l2);
		if(!inter.isPresent()) {
			return Optional.empty();
		}
		
		// verify that the intersection point is on both line segments
		boolean onBothLines = isPointOnLineSegment(ls1, inter.get())
				&& isPointOnLineSegment(ls2, inter.get());
		// The supporting lines can meet outside either segment, so the point must lie on both
		// segments.
		return onBothLines ? inter : Optional.empty();
	}
}
