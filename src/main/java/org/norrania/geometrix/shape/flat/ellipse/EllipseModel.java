/*
 * Describes an axis-aligned ellipse centered on the local origin by its x and y radii. It tests
 * whether local points lie on or inside it, allowing for rounding at the outline. The factories
 * throw for non-finite or non-positive radii but report an overflowing area as an empty Optional,
 * which create turns into an exception. A circle is built as an ellipse with equal radii.
 */
package org.norrania.geometrix.shape.flat.ellipse;

import java.util.Optional;

import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.FlatShapeModel;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;

public final class EllipseModel extends FlatShapeModel {

    public static EllipseModel createCircle(double radius) {
        return EllipseModel.create(radius, radius);
    }

    public static Optional<EllipseModel> createCircleOptional(double radius) {
        return EllipseModel.createOptional(radius, radius);
    }

    public static EllipseModel create(double xRadius, double yRadius) {
        return createOptional(xRadius, yRadius)
                .orElseThrow(() -> new IllegalArgumentException("The are of the ellipse model is infinite"));
    }

    public static Optional<EllipseModel> createOptional(double xRadius, double yRadius) {
        // Zero, negative, NaN or infinite radii throw, even from createOptional, rather than
        // yielding empty.
        if (Double.isInfinite(xRadius) || Double.isNaN(xRadius) || xRadius <= 0) {
            throw new IllegalArgumentException("Invalid x-radius: " + xRadius);
        }
        if (Double.isInfinite(yRadius) || Double.isNaN(yRadius) || yRadius <= 0) {
            throw new IllegalArgumentException("Invalid y-radius: " + yRadius);
        }

        // Finite radii can still overflow: 1e200 for both gives pi times 1e400, which is infinity,
        // so the result is empty.
        double area = Math.PI * xRadius * yRadius;
        if (Double.isInfinite(area)) {
            return Optional.empty();
        }
        return Optional.of(new EllipseModel(area, xRadius, yRadius));
    }

    private final double xRadius;
    private final double yRadius;

    private EllipseModel(double area, double xRadius, double yRadius) {
        super(area);
        this.xRadius = xRadius;
        this.yRadius = yRadius;
    }

    @Override
    protected boolean isPointOnModel(Vec<Two> point) {
        // A y just past the bound is let through when RoundingHelper counts it almost equal to
        // yRadius.
        if (!RoundingHelper.areValuesAlmostEqual(point.getElement(1), -yRadius)
                && point.getElement(1) < -yRadius) {
            return false;
        }
        if (!RoundingHelper.areValuesAlmostEqual(point.getElement(1), yRadius)
                && point.getElement(1) > yRadius) {
            return false;
        }

        // Half-width of the ellipse at the point's height: a * sqrt(1 - (y / b)^2)
        double relativeY = point.getElement(1) / yRadius;
        // Clamping at zero keeps the square root defined for those near-boundary points; radii (2,
        // 1) and y 0.5 give neededX = 2 * sqrt(0.75), about 1.73.
        double neededX = Math.sqrt(Math.max(0.0, 1 - relativeY * relativeY)) * xRadius;
        double absX = Math.abs(point.getElement(0));
        // The point counts as inside or on the outline when |x| is within the half-width or almost
        // equal to it.
        return RoundingHelper.areValuesAlmostEqual(neededX, absX)
                || absX <= neededX;
    }

    @Override
    public boolean resembles(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof EllipseModel) {
            EllipseModel m = (EllipseModel) o;
            return RoundingHelper.areValuesAlmostEqual(m.xRadius, xRadius)
                    && RoundingHelper.areValuesAlmostEqual(m.yRadius, yRadius);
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
        if (o instanceof EllipseModel) {
            EllipseModel m = (EllipseModel) o;
            // Exact comparison on the radii; area is derived from them, so it is not compared.
            return m.xRadius == xRadius && m.yRadius == yRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 13 * Double.hashCode(xRadius)
                + 31 * Double.hashCode(yRadius);
    }

    @Override
    public String toString() {
        return "ellipse model: {"
                + "x-radius=" + xRadius
                + ", y-radius=" + yRadius
                + ", area=" + getArea() + "}";
    }

    public double getXRadius() {
        return xRadius;
    }

    public double getYRadius() {
        return yRadius;
    }
}
