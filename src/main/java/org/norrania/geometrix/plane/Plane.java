package org.norrania.geometrix.plane;

import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * Represents a plane in 3-dimensional space.
 */
public final class Plane extends GeometrixObject {

    private final Vec<Three> initialPoint;
    private final Vec<Three> normal;

    /**
     * Creates a plane by an initial point and a normal vector. The initial point must lie inside the
     * object space and the normal must not be a zero vector.
     * 
     * @param initialPoint
     *            A point which lies on the plane, cant be {@code null}.
     * @param normal
     *            A normal which is perpendicular to the plane, cant be {@code null}.
     * @return The created plane.
     * @throws NullPointerException
     *             If initial point or normal is null.
     * @throws IllegalArgumentException
     *             If the initial point does not lie in object space or if the normal is a zero-vec.
     */
    public static Plane create(Vec<Three> initialPoint, Vec<Three> normal) {
        Objects.requireNonNull(initialPoint, "Initial point can't be null");
        Objects.requireNonNull(normal, "Normal can't be null");

        if (Vec.isZeroVec(normal)) {
            throw new IllegalArgumentException("Normal must not be a zero vector");
        }

        if (!Vec.isInObjectSpace(initialPoint)) {
            throw new IllegalArgumentException("The initial point must lie inside object space");
        }

        // The normal is stored as a unit vector, so getNormal always returns length 1 and callers
        // can use it directly in dot products and projections.
        Vec<Three> finalNormal = VecHelper.normalize(normal);
        return new Plane(initialPoint, finalNormal);
    }

    private Plane(Vec<Three> initialPoint, Vec<Three> normal) {
        this.initialPoint = initialPoint;
        this.normal = normal;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Two planes are considered resembling if they describe the same plane, i.e. their normals are
     * parallel and the initial point of one lies on the other.
     * 
     */
    @Override
    public boolean resembles(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (o instanceof Plane) {
            Plane p = (Plane) o;
            // A normal and its negation describe the same plane, so either orientation counts as
            // parallel.
            boolean normalEqual = p.normal.resembles(normal) || 
                    p.normal.resembles(VecHelper.negate(normal));
            if (normalEqual) {
                Vec<Three> p1ToP2 = VecHelper.subtract(p.initialPoint, initialPoint);
                double p1ToP2Length = VecHelper.calculateLength(p1ToP2);
                // Coinciding initial points lie on both planes; returning here also keeps a
                // zero-length offset out of the projection below.
                if (p1ToP2Length == 0) {
                    return true;
                }
                // This projection is zero exactly when the offset is perpendicular to the normal,
                // i.e. the other plane's point lies on this plane. The length is compared with a
                // tolerance, not exactly.
                Vec<Three> height = VecHelper.calculateVectorComponent(normal, p1ToP2);
                double heightLength = VecHelper.calculateLength(height);
                return RoundingHelper.areValuesAlmostEqual(heightLength, 0);
            }
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        // Exact comparison: planes that only resemble each other, for example with another point
        // on the plane or an opposite normal, are not equal.
        if (o instanceof Plane) {
            Plane p = (Plane) o;
            return p.initialPoint.equals(initialPoint) && p.normal.equals(normal);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal planes get equal hash
        // codes.
        return 13 * initialPoint.hashCode() + 31 * normal.hashCode();
    }

    /**
     * {@inheritDoc}
     * <p>
     * The string representation will be like this:
     * {@code plane: {point=<vec>, normal=<vec>}}
     * 
     */
    @Override
    public String toString() {
        return "plane: {point=" + initialPoint.toString() + ", normal=" + normal.toString() + "}";
    }

    public Vec<Three> getInitialPoint() {
        return initialPoint;
    }

    public Vec<Three> getNormal() {
        return normal;
    }

}
