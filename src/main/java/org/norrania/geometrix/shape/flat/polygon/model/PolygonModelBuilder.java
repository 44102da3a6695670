/*
 * Collects distinct 2D points in insertion order and hands them to PolygonModelFactory, turning an
 * empty result into an IllegalArgumentException.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import java.util.LinkedHashSet;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Convex;
import org.norrania.geometrix.vector.Vec;

public final class PolygonModelBuilder {

    /**
     * Insertion order becomes the polygon's vertex order.
     */
    private final LinkedHashSet<Vec<Two>> points = new LinkedHashSet<>();

    public PolygonModelBuilder add(double x, double y) {
        Vec<Two> point = Vec.create(Dimension.TWO, x, y);
        // A repeated point throws instead of being skipped, so it is reported rather than dropped.
        if (points.contains(point)) {
            throw new IllegalArgumentException("Point was already added to the builder");
        }
        points.add(point);
        return this;
    }

    /**
     * actions is a bit mask of PolygonModelFactory flags, e.g. MERGE_EDGES | VERIFIY_TYPE = 3.
     */
    public <T extends PolygonModelType> PolygonModel<T> createPolygonModel(T type, int actions) {
        return PolygonModelFactory.createPolygonModel(type, points, actions).orElseThrow(
                () -> new IllegalArgumentException("The polygon model can't be created"));
    }

    public PolygonModel<Convex> createConvexHull() {
        return PolygonModelFactory.createConvexHull(points).orElseThrow(
                () -> new IllegalArgumentException("A convex hull couldn't be created"));
    }
}
