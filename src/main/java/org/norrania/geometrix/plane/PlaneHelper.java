package org.norrania.geometrix.plane;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.ThreeMin;
import org.norrania.geometrix.line.Line;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * A helper class for calculations with planes.
 */
public final class PlaneHelper {

    private PlaneHelper() {}

    /**
     * Checks if a point lies on a plane.
     * 
     * @param plane
     *            Cant be {@code null}.
     * @param point
     *            Cant be {@code null} and must lie in object space.
     * @return True if the point lies in the given plane, otherwise false.
     * @throws NullPointerException
     *             If either plane or point is null.
     * @throws IllegalArgumentException
     *             If point does not lie inside the object space.
     */
    public static <D extends ThreeMin> boolean isPointOnPlane(Plane plane, Vec<Three> point) {
        Objects.requireNonNull(plane, "Plane can't be null");
        Objects.requireNonNull(point, "Point can't be null");

        if (!Vec.isInObjectSpace(point)) {
            throw new IllegalArgumentException("Point must lie inside the object space");
        }

        Vec<Three> toPoint = VecHelper.subtract(point, plane.getInitialPoint());

        // The point is the plane's initial point; returning here also keeps a zero vector out of
        // the projection below.
        if (Vec.isZeroVec(toPoint)) {
            return true;
        }

        // The projection is zero exactly when the offset is perpendicular to the normal. The
        // length is compared with a tolerance.
        Vec<Three> vecComponent = VecHelper.calculateVectorComponent(plane.getNormal(), toPoint);
        double length = VecHelper.calculateLength(vecComponent);

        return RoundingHelper.areValuesAlmostEqual(length, 0);
    }

    /**
     * Calculates the intersection point between a plane and a line. If the line is parallel to the
     * given plane, the resulting point is not inside the object space or the point is infinity then
     * {@link Optional#empty()} will be returned.
     * 
     * @param p
     *            Cant be {@code null}.
     * @param l
     *            Cant be {@code null}
     * @return The intersection point between the given plane and the line or
     *         {@link Optional#empty()}.
     * @throws NullPointerException
     *             If p or l is null.
     */
    public static <D extends ThreeMin> Optional<Vec<Three>> calculateIntersectionPoint(Plane p,
                                                                                       Line<Three> l) {
        Objects.requireNonNull(p, "Plane can't be null");
        Objects.requireNonNull(l, "Line can't be null");

        // Also returns empty for a line lying in the plane, not just one that never meets it.
        // Doing this check first keeps the denominator below away from zero within tolerance.
        if (isLineParallelToPlane(p, l)) {
            return Optional.empty();
        }

        boolean onPlane = isPointOnPlane(p, l.getInitialPoint());

        // The line's start already lies on the plane, so it is returned without dividing.
        if (onPlane) {
            return Optional.of(l.getInitialPoint());
        } else {
            // d solves (lineStart + d * direction - planePoint) . normal = 0. With the plane
            // through (0,0,0), normal (0,0,1), start (0,0,4) and direction (0,0,-2): -4 / -2 = 2,
            // which gives the point (0,0,0).
            double numerator = VecHelper.dot(VecHelper.subtract(p.getInitialPoint(), l.getInitialPoint()),
                    p.getNormal());
            double denominator = VecHelper.dot(l.getDirection(), p.getNormal());
            double d = numerator / denominator;

            // A denominator that passes the parallel tolerance can still be small enough to make d
            // overflow.
            if (Double.isInfinite(d)) {
                return Optional.empty();
            }

            // An empty result from the scaling or the addition is passed on as no intersection.
            Optional<Vec<Three>> directionMultResult = VecHelper.multiplyOptional(l.getDirection(), d);

            if (!directionMultResult.isPresent()) {
                return Optional.empty();
            }

            Vec<Three> directionMult = directionMultResult.get();
            return VecHelper.addOptional(l.getInitialPoint(), directionMult);
        }
    }

    /**
     * Checks if a line is parallel to a plane.
     * 
     * @param p
     *            Can't be {@code null}.
     * @param l
     *            Can't be {@code null}.
     * @return True if the l is parallel to p, otherwise false.
     * @throws NullPointerException
     *             If either p or l is null.
     */
    public static <D extends ThreeMin> boolean isLineParallelToPlane(Plane p, Line<Three> l) {
        Objects.requireNonNull(p, "Plane can't be null");
        Objects.requireNonNull(l, "Line can't be null");

        // A direction perpendicular to the normal runs parallel to the plane. The dot product is
        // compared with a tolerance.
        return RoundingHelper.areValuesAlmostEqual(VecHelper.dot(p.getNormal(), l.getDirection()), 0);
    }

    /**
     * Checks if the line lies on the plane.
     * 
     * @param p
     *            Can't be {@code null}.
     * @param l
     *            Can't be {@code null}.
     * @return True if the l lies on p, otherwise false.
     * @throws NullPointerException
     *             If either p or l is null.
     */
    public static <D extends ThreeMin> boolean isLineOnPlane(Plane p, Line<Three> l) {
        Objects.requireNonNull(p, "Plane can't be null");
        Objects.requireNonNull(l, "Line can't be null");

        boolean parallel = isLineParallelToPlane(p, l);

        if (!parallel) {
            return false;
        }

        // A parallel line is either entirely on the plane or entirely off it, so checking one
        // point decides.
        return isPointOnPlane(p, l.getInitialPoint());
    }
}
