/*
 * Two fixed point orders, each turning an edge direction into the perpendicular that points out of
 * a polygon whose points run that way. getPointOrderBySignedArea picks one from the shoelace sign.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.vector.Vec;

public abstract class PolygonModelPointOrder {

    public static final PolygonModelPointOrder CLOCKWISE =
            new PolygonModelPointOrder("clockwise") {
                @Override
                Vec<Two> createNormal(Vec<Two> vec) {
                    // (x, y) becomes (-y, x), a left turn. A clockwise polygon has its inside on
                    // the right, so this points out.
                    return Vec.create(Dimension.TWO, -vec.getElement(1), vec.getElement(0));
                }
            };
    public static final PolygonModelPointOrder COUNTER_CLOCKWISE =
            new PolygonModelPointOrder("counter-clockwise") {
                @Override
                Vec<Two> createNormal(Vec<Two> vec) {
                    // (x, y) becomes (y, -x), a right turn. Example: edge (0,0)→(2,0) of triangle
                    // (0,0),(2,0),(0,2) gets (0,-2), pointing away from the triangle.
                    return Vec.create(Dimension.TWO, vec.getElement(1), -vec.getElement(0));
                }
            };

    private final String name;

    public static PolygonModelPointOrder getPointOrderBySignedArea(final double signedArea) {
        return signedArea < 0 ? CLOCKWISE : COUNTER_CLOCKWISE;
    }

    /**
     * Private, so the two constants are the only instances, and Object's identity equality is
     * enough for comparisons.
     */
    private PolygonModelPointOrder(String name) {
        this.name = name;
    }

    /**
     * Create a normal. Does not need to be normalized.
     */
    abstract Vec<Two> createNormal(Vec<Two> vec);

    @Override
    public String toString() {
        return name;
    }
}
