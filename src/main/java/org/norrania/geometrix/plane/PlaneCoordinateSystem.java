package org.norrania.geometrix.plane;

import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * A PlaneCoordinateSystem represents a local coordinate system on a plane. A plane coordinate
 * system consists of the reference plane, the center and the x- and y-axis.
 */
public final class PlaneCoordinateSystem extends GeometrixObject {

    private final Plane plane;
    private final Vec<Three> center;
    private final Vec<Three> xAxis;
    private final Vec<Three> yAxis;

    /**
     * Creates a PlaneCoordinateSystem. The center as well as both axes are projected onto the plane,
     * the axes are normalized and the y-axis is made perpendicular to the x-axis.
     * 
     * @param plane
     *            The plane on which the local coordinate system must be located, can't be
     *            {@code null}.
     * @param center
     *            The center of the local coordinate system, must lie inside the object space, can't
     *            be {@code null}.
     * @param xAxis
     *            The x-direction of the local coordinate system, must be not perpendicular to the
     *            plane, not null, not a zero vector and not parallel to yAxis.
     * @param yAxis
     *            The y-direction of the local coordinate system, must be not perpendicular to the
     *            plane, not null, not a zero vector and not parallel to xAxis.
     * @return The created PlaneCoordinateSystem
     * @throws NullPointerException
     *             If any argument passed to this method is null.
     * @throws IllegalArgumentException
     *             If either the x- or y-axis is a zero vec, both are parallel, an axis is
     *             perpendicular to the plane or the center does not lie inside the object space.
     */
    public static PlaneCoordinateSystem create(Plane plane,
                                               Vec<Three> center,
                                               Vec<Three> xAxis,
                                               Vec<Three> yAxis) {
        Objects.requireNonNull(plane, "Plane must be not null");
        Objects.requireNonNull(center, "Center must be not null");
        Objects.requireNonNull(xAxis, "X-axis must be not null");
        Objects.requireNonNull(yAxis, "Y-axis must be not null");

        if (!Vec.isInObjectSpace(center)) {
            throw new IllegalArgumentException("Center must lie inside the object space");
        }

        if (Vec.isZeroVec(xAxis)) {
            throw new IllegalArgumentException("X-Axis must be not a zero vector");
        }

        if (Vec.isZeroVec(yAxis)) {
            throw new IllegalArgumentException("Y-Axis must be not a zero vector");
        }

        // Subtracts the axis's component along the plane normal, leaving its projection onto the
        // plane. With normal (0,0,1) and axis (1,0,1), the result is (1,0,0).
        Vec<Three> xOnPlane = VecHelper.subtract(xAxis,
                VecHelper.calculateVectorComponent(xAxis, plane.getNormal()));

        // An axis parallel to the normal projects to zero and leaves no direction on the plane.
        if (Vec.isZeroVec(xOnPlane)) {
            throw new IllegalArgumentException("X-Axis must be not perpendicular to the plane");
        }

        Vec<Three> yOnPlane = VecHelper.subtract(yAxis,
                VecHelper.calculateVectorComponent(yAxis, plane.getNormal()));

        if (Vec.isZeroVec(yOnPlane)) {
            throw new IllegalArgumentException("Y-Axis must be not perpendicular to the plane");
        }

        Vec<Three> xNorm = VecHelper.normalize(xOnPlane);
        Vec<Three> yNorm = VecHelper.normalize(yOnPlane);

        // Both projections lie in the plane, so their cross product points along the normal. It is
        // zero only when the two are parallel within the plane.
        Vec<Three> cross = VecHelper.cross(xNorm, yNorm);

        if (Vec.isZeroVec(cross)) {
            throw new IllegalArgumentException("Both axes must be not parallel");
        }

        // The unit normal crossed with xNorm is a unit vector in the plane at a right angle to
        // xNorm. The given y-axis only decides which side it points to. With x (1,0,0) and y
        // (1,1,0), the cross is (0,0,1) and the new y-axis is (0,1,0).
        Vec<Three> perpendicularYNorm = VecHelper.cross(VecHelper.normalize(cross), xNorm);

        // Moves the center along the normal onto the plane. With the plane through (0,0,0), normal
        // (0,0,1) and center (2,3,5), the result is (2,3,0).
        Vec<Three> centerOnPlane = VecHelper.subtract(center,
                VecHelper.calculateVectorComponent(VecHelper.subtract(center, plane.getInitialPoint()), plane.getNormal()));

        // The stored axes are always unit length and perpendicular to each other, and the center
        // lies on the plane. The local/global conversions depend on this.
        return new PlaneCoordinateSystem(plane, centerOnPlane, xNorm, perpendicularYNorm);
    }

    private PlaneCoordinateSystem(Plane plane, Vec<Three> center, Vec<Three> xAxis, Vec<Three> yAxis) {
        this.plane = plane;
        this.center = center;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /**
     * Calculates the location of a global point in local coordinates. The x- and y-axis of this
     * local coordinate system need to be unit-vectors.
     * 
     * @param globalPoint
     *            Can't be {@code null} and must lie inside the object space.
     * @return The location of the global point in local coordinates.
     * @throws NullPointerException
     *             If the global point is null.
     * @throws IllegalArgumentException
     *             If the global point does not lie inside the object space.
     */
    public Vec<Two> getLocalPoint(Vec<Three> globalPoint) {
        Objects.requireNonNull(globalPoint, "Global point can't be null");

        if (!Vec.isInObjectSpace(globalPoint)) {
            throw new IllegalArgumentException("Global point must lie inside the object space");
        }

        // The offset is projected onto the plane first, so the point's distance from the plane is
        // dropped. Dot products with orthonormal axes then give the local coordinates. With center
        // (2,3,0), axes (1,0,0) and (0,1,0), the point (3,3,7) maps to (1,0).
        Vec<Three> vec = VecHelper.subtract(globalPoint, center);
        Vec<Three> projected = VecHelper.subtract(vec, VecHelper.calculateVectorComponent(vec, plane.getNormal()));

        double x = VecHelper.dot(projected, xAxis);
        double y = VecHelper.dot(projected, yAxis);
        return Vec.two(x, y);
    }

    /**
     * Calculates the direction of a global direction in local coordinates. The x- and y-axis of
     * this local coordinate system need to be unit-vectors.
     * 
     * @param globalDirection
     *            Can't be {@code null}.
     * @return The direction of the global direction in local coordinates.
     * @throws NullPointerException
     *             If the global direction is null.
     */
    public Vec<Two> getLocalDirection(Vec<Three> globalDirection) {
        Objects.requireNonNull(globalDirection, "Global direction can't be null");

        // Directions do not depend on position, so no center is subtracted and no object-space
        // check is made.
        Vec<Three> projected = VecHelper.subtract(globalDirection,
                VecHelper.calculateVectorComponent(globalDirection, plane.getNormal()));

        double x = VecHelper.dot(projected, xAxis);
        double y = VecHelper.dot(projected, yAxis);
        return Vec.two(x, y);
    }

    /**
     * Calculates the global space representation of a local point.
     * 
     * @param localPoint
     *            Can't be {@code null} and must lie inside the object space.
     * @return The global representation of the local point.
     * @throws NullPointerException
     *             If localPoint is null.
     * @throws IllegalArgumentException
     *             If localPoint does not lie inside the object space.
     */
    public Vec<Three> getGlobalPoint(Vec<Two> localPoint) {
        Objects.requireNonNull(localPoint, "Point can't be null");

        if (!Vec.isInObjectSpace(localPoint)) {
            throw new IllegalArgumentException("Global point must lie inside the object space");
        }

        // Element 0 is the local x and element 1 the local y. The result always lies on the plane
        // and reverses getLocalPoint for points on the plane.
        Vec<Three> xDirec = VecHelper.multiply(xAxis, localPoint.getElement(0));
        Vec<Three> yDirec = VecHelper.multiply(yAxis, localPoint.getElement(1));
        Vec<Three> addDirec = VecHelper.add(xDirec, yDirec);
        return VecHelper.add(center, addDirec);
    }

    /**
     * Calculates the global space representation of a local direction.
     * 
     * @param localDirection
     *            Can't be {@code null}.
     * @return The global representation of the local direction.
     * @throws NullPointerException
     *             If localDirection is null.
     */
    public Vec<Three> getGlobalDirection(Vec<Two> localDirection) {
        Objects.requireNonNull(localDirection, "Local direction can't be null");

        // Same as getGlobalPoint but without adding the center, since a direction has no position.
        Vec<Three> xDirec = VecHelper.multiply(xAxis, localDirection.getElement(0));
        Vec<Three> yDirec = VecHelper.multiply(yAxis, localDirection.getElement(1));
        return VecHelper.add(xDirec, yDirec);
    }

    @Override
    public boolean resembles(Object o) {
        if (o == null) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (o instanceof PlaneCoordinateSystem) {
            PlaneCoordinateSystem pcs = (PlaneCoordinateSystem) o;
            // Each part is compared with the component's own tolerance. The axes are compared
            // directly, so systems whose planes resemble each other with flipped axes do not
            // resemble.
            return pcs.plane.resembles(plane) && pcs.center.resembles(center)
                    && pcs.xAxis.resembles(xAxis) && pcs.yAxis.resembles(yAxis);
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

        if (o instanceof PlaneCoordinateSystem) {
            PlaneCoordinateSystem pcs = (PlaneCoordinateSystem) o;
            return pcs.plane.equals(plane) && pcs.center.equals(center)
                    && pcs.xAxis.equals(xAxis) && pcs.yAxis.equals(yAxis);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal systems get equal hash codes.
        return 3 * plane.hashCode() + 5 * center.hashCode() + 7 * xAxis.hashCode()
                + 11 * yAxis.hashCode();
    }

    @Override
    public String toString() {
        return "plane coordinate system: {plane: " + plane + ", center: " + center + ", x-axis: "
                + xAxis + ", y-axis: " + yAxis + "}";
    }

    public Plane getPlane() {
        return plane;
    }

    public Vec<Three> getCenter() {
        return center;
    }

    public Vec<Three> getXAxis() {
        return xAxis;
    }

    public Vec<Three> getYAxis() {
        return yAxis;
    }
}
