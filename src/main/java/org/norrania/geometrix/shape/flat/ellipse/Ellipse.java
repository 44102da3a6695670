/*
 * Places an EllipseModel with an alignment and precomputes three vectors in global space: the
 * center and the local x and y unit directions. It also precomputes the four points where these
 * axes meet the outline. The factories reject placements where the center's length plus the larger
 * radius reaches half of Double.MAX_VALUE; create throws in that case, while createOptional
 * returns empty. equals compares center, axes and model exactly, while resembles compares only the
 * four outline points.
 */
package org.norrania.geometrix.shape.flat.ellipse;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.shape.flat.FlatShape;
import org.norrania.geometrix.shape.flat.alignment.Alignment;
import org.norrania.geometrix.util.ListHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

public class Ellipse<D extends TwoMin & ThreeMax, A extends Alignment<D>>
        extends FlatShape<EllipseModel, D, A>{

    /**
     * Null arguments still raise NullPointerException from createOptional; only the oversized case
     * becomes IllegalArgumentException.
     */
    public static <D extends TwoMin & ThreeMax, A extends Alignment<D>> Ellipse<D, A> create(EllipseModel model,
                                                                                             A alignment) {
        return createOptional(model, alignment).orElseThrow(() ->
                new IllegalArgumentException("Resulting ellipse does not lie completely inside of the object space"));
    }

    public static <D extends TwoMin & ThreeMax, A extends Alignment<D>> Optional<Ellipse<D, A>> createOptional(
            EllipseModel model, A alignment) {
        Objects.requireNonNull(model, "Model must be not null");
        Objects.requireNonNull(alignment, "Alignment must be not null");

        // The local origin (0, 0) maps to the center, and the local unit directions (1, 0) and (0,
        // 1) map to the global axes.
        Vec<D> center = alignment.getGlobalPoint(Vec.zero(Dimension.TWO));
        Vec<D> xAxis = alignment.getGlobalDirection(Vec.two(1, 0));
        Vec<D> yAxis = alignment.getGlobalDirection(Vec.two(0, 1));

        double majorRadius = model.getXRadius() > model.getYRadius() ? model.getXRadius() : model.getYRadius();
        // When the radii are equal, the ternary picks yRadius, which is the same number.
        if (VecHelper.calculateLength(center) + majorRadius >= Double.MAX_VALUE / 2) {
            return Optional.empty();
        }

        return Optional.of(new Ellipse<>(model, alignment, center, xAxis, yAxis));
    }

    private final Vec<D> center;

    private final Vec<D> xAxis;
    private final Vec<D> yAxis;

    private final Vec<D> top;
    private final Vec<D> bottom;
    private final Vec<D> right;
    private final Vec<D> left;

    /**
     * Skips the null and size checks of createOptional, so it relies on center and axes matching
     * the alignment.
     */
    public Ellipse(EllipseModel model, A alignment, Vec<D> center, Vec<D> xAxis, Vec<D> yAxis) {
        super(model, alignment);
        this.center = center;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        // Center plus or minus each radius along its axis; center (1, 1), yAxis (0, 1) and yRadius
        // 2 give top (1, 3) and bottom (1, -1).
        top = VecHelper.add(center, VecHelper.multiply(yAxis, model.getYRadius()));
        bottom = VecHelper.add(center, VecHelper.multiply(yAxis, -model.getYRadius()));
        right = VecHelper.add(center, VecHelper.multiply(xAxis, model.getXRadius()));
        left = VecHelper.add(center, VecHelper.multiply(xAxis, -model.getXRadius()));
    }

    @Override
    public boolean resembles(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof Ellipse) {
            Ellipse<?, ?> e = (Ellipse<?, ?>) o;

            // Center, axes and model enter only through these points, which ListHelper checks with
            // resembles as the element test.
            List<Vec<?>> ePoints = Arrays.asList(e.top, e.bottom, e.right, e.left);
            List<Vec<D>> points = Arrays.asList(top, bottom, right, left);
            return ListHelper.areListContentOrdersEqual(ePoints, points,
                    (v1, v2) -> v1.resembles(v2));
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
        if (o instanceof Ellipse) {
            Ellipse<?, ?> e = (Ellipse<?, ?>) o;
            // The alignment itself is not compared, so ellipses with the same vectors and model
            // are equal even when built from different alignment objects.
            return e.center.equals(center)
                    && e.xAxis.equals(xAxis)
                    && e.yAxis.equals(yAxis)
                    && e.model.equals(model);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 13 * center.hashCode()
                + 31 * xAxis.hashCode()
                + 13 * yAxis.hashCode()
                + 31 * model.hashCode();
    }

    @Override
    public String toString() {
        return "ellipse: {"
                + "center=" + center
                + ", x-axis=" + xAxis
                + ", y-axis=" + yAxis
                + ", model=" + model.toString() + "}";
    }

    public Vec<D> getCenter() {
        return center;
    }

    public Vec<D> getXAxis() {
        return xAxis;
    }

    public Vec<D> getYAxis() {
        return yAxis;
    }

    public Vec<D> getTopPoint() {
        return top;
    }

    public Vec<D> getBottomPoint() {
        return bottom;
    }

    public Vec<D> getRightPoint() {
        return right;
    }

    public Vec<D> getLeftPoint() {
        return left;
    }
}
