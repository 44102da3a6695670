/*
 * Holds one finished two-dimensional polygon: its non-negative area, the point order taken from
 * the sign of its area, a type object and an exterior of vertices and edges. Models are built in
 * this package, mainly by PolygonModelFactory. Point tests are handed to the type. Equality and
 * resemblance compare different subsets of the fields.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.FlatShapeModel;
import org.norrania.geometrix.shape.flat.polygon.PolygonExterior;
import org.norrania.geometrix.vector.Vec;

public final class PolygonModel<T extends PolygonModelType> extends FlatShapeModel {
    
    private final PolygonModelPointOrder pointOrder;

    private final T type;

    private final PolygonExterior<Two> exterior;
    
    /**
     * Package-private, so only code in this package, such as PolygonModelFactory, can build
     * models; that factory passes the area already made non-negative.
     */
    PolygonModel(double area, T type, PolygonExterior<Two> exterior, 
            PolygonModelPointOrder pointOrder) {
        super(area);
        this.pointOrder = pointOrder;
        this.type = type;
        this.exterior = exterior;
    }
    
    @Override
    protected boolean isPointOnModel(Vec<Two> point) {
        // The type object decides, and it receives this whole model to inspect.
        return type.isPointOnModel(this, point);
    }
    
    @Override
    public boolean resembles(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof PolygonModel) {
            PolygonModel<?> m = (PolygonModel<?>) o;
            // Only the exteriors are compared, so models that differ in type, order or area can
            // still resemble each other.
            return m.exterior.resembles(exterior);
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
        if (o instanceof PolygonModel) {
            PolygonModel<?> m = (PolygonModel<?>) o;
            // All four fields must match, and the area is compared with ==, so no rounding margin
            // applies.
            return m.type.equals(type) && 
                   m.pointOrder.equals(pointOrder) &&
                   m.getArea() == getArea() &&
                   m.exterior.equals(exterior);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, each weighted by a different prime.
        return 3 * type.hashCode() +
               5 * pointOrder.hashCode() +
               7 * Double.hashCode(getArea()) +
               11 * exterior.hashCode();
    }
    
    @Override
    public String toString() {
        return "polygon model: {type: " + type +
               ", order: " + pointOrder +
               ", area: " + getArea() +
               ", exterior: " + exterior + "}";
    }
    
    public PolygonModelPointOrder getPointOrder() {
        return pointOrder;
    }

    public PolygonModelType getType() {
        return type;
    }

    public PolygonExterior<Two> getExterior() {
        return exterior;
    }
}
