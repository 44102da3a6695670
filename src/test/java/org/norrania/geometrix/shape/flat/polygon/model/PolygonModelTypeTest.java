/*
 * Checks point containment for placed polygons of the convex and simple types. The convex case
 * uses random points inside a triangle. The simple case uses concave L and U shapes, with points
 * in their notches that must be rejected.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.shape.flat.polygon.Polygon;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Convex;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Simple;
import org.norrania.geometrix.vector.Vec;

class PolygonModelTypeTest {

	@Test
	void convexIsPointOnModelDecidesTheSideByTheNormal() {
		Polygon<Convex, Two, FlatAlignment> triangle = Polygon.create(new PolygonModelBuilder().add(0.1, 0.2)
				.add(3.7, 1.3).add(1.1, 2.9).createPolygonModel(PolygonModelType.CONVEX, PolygonModelFactory.ALL),
				FlatAlignment.NO_ALIGNMENT);
		// A fixed seed keeps the sampled points the same on every run.
		Random random = new Random(7);
		for(int i = 0; i < 200; i++) {
			double u = random.nextDouble();
			// Capping v at 1 - u keeps u + v ≤ 1. So x and y below are barycentric mixes of the
			// edges (3.6, 1.1) and (1.0, 2.7) from the first vertex, and they always fall inside
			// the triangle.
			double v = random.nextDouble() * (1 - u);
			double x = 0.1 + u * 3.6 + v * 1.0;
			double y = 0.2 + u * 1.1 + v * 2.7;
			assertTrue(triangle.isPointOnModel(Vec.two(x, y)), "(" + x + "," + y + ")");
		}
		assertFalse(triangle.isPointOnModel(Vec.two(3, 3)));
		Polygon<Convex, Two, FlatAlignment> square = Polygon.create(new PolygonModelBuilder().add(0, 0).add(2, 0)
				.add(2, 2).add(0, 2).createPolygonModel(PolygonModelType.CONVEX, PolygonModelFactory.ALL),
				FlatAlignment.NO_ALIGNMENT);
		// (3, 0) is on the line of the bottom edge but beyond the right edge. (2, 1) lies on the
		// right edge and counts as inside.
		assertFalse(square.isPointOnModel(Vec.two(3, 0)));
		assertTrue(square.isPointOnModel(Vec.two(2, 1)));
	}

	@Test
	void simpleIsPointOnModelOfConcaveShapes() {
		Polygon<Simple, Two, FlatAlignment> l = Polygon.create(new PolygonModelBuilder().add(0, 0).add(2, 0)
				.add(2, 1).add(1, 1).add(1, 2).add(0, 2).createPolygonModel(PolygonModelType.SIMPLE,
						PolygonModelFactory.ALL), FlatAlignment.NO_ALIGNMENT);
		// (1.2, 1.3) lies in the L's notch, and (1.9, 1.05) sits just above the inner edge at y =
		// 1.
		assertFalse(l.isPointOnModel(Vec.two(1.2, 1.3)));
		assertFalse(l.isPointOnModel(Vec.two(1.9, 1.05)));
		assertTrue(l.isPointOnModel(Vec.two(0.5, 1.5)));
		Polygon<Simple, Two, FlatAlignment> u = Polygon.create(PolygonModelFactoryTest.createU(),
				FlatAlignment.NO_ALIGNMENT);
		// (1.5, 2) is in the gap of the U, and (0.5, 2.5) is in its left arm.
		assertFalse(u.isPointOnModel(Vec.two(1.5, 2)));
		assertTrue(u.isPointOnModel(Vec.two(0.5, 2.5)));
	}
}
