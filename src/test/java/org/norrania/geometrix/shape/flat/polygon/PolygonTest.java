/*
 * Takes one L-shaped polygon model and places it both in the plane and on a plane in space. It
 * checks that vertices, edge normals and containment follow each placement.
 */
package org.norrania.geometrix.shape.flat.polygon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.plane.Plane;
import org.norrania.geometrix.plane.PlaneCoordinateSystem;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.shape.flat.alignment.PlaneAlignment;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModel;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelBuilder;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelFactory;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Simple;
import org.norrania.geometrix.vector.Vec;

class PolygonTest {

	@Test
	void exteriorInGlobalCoordinates() {
		// An L of area 3, with the notch at the upper right running from (1, 1) to (2, 2).
		PolygonModel<Simple> l = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 1).add(1, 1).add(1, 2)
				.add(0, 2).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
		Polygon<Simple, Two, FlatAlignment> flat = Polygon.create(l, new FlatAlignment(Vec.two(10, 0), 90));
		// Vertex (2, 0) turned 90 degrees counterclockwise is (0, 2), and shifted by (10, 0) it is
		// (10, 2). The bottom edge normal (0, -1) turns into (1, 0).
		assertTrue(flat.getExterior().getVertices().get(1).getPoint().resembles(Vec.two(10, 2)));
		assertTrue(flat.getExterior().getEdges().get(0).getNormal().resembles(Vec.two(1, 0)));
		// (9.5, 0.5) maps back to local (0.5, 0.5), inside the lower arm.
		assertTrue(flat.isPointOnModel(Vec.two(9.5, 0.5)));
		// The plane z = 0, with x and y as its axes and (2, 3, 5) as origin.
		PlaneAlignment alignment = new PlaneAlignment(PlaneCoordinateSystem.create(Plane.create(Vec.three(0, 0, 0),
				Vec.three(0, 0, 1)), Vec.three(2, 3, 5), Vec.three(1, 0, 0), Vec.three(0, 1, 0)));
		Polygon<Simple, Three, PlaneAlignment> onPlane = Polygon.create(l, alignment);
		// Vertex (2, 0) lands at (4, 3, 0), so the origin takes effect at (2, 3, 0) on the plane.
		// (2.5, 4.5, 0) is local (0.5, 1.5), in the upper arm.
		assertTrue(onPlane.getExterior().getVertices().get(1).getPoint().resembles(Vec.three(4, 3, 0)));
		assertTrue(onPlane.isPointOnModel(Vec.three(2.5, 4.5, 0)));
	}
}
