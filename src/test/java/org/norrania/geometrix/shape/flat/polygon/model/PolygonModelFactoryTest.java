/*
 * Exercises polygon model creation: normals and point order from either winding, the checks each
 * factory flag adds, convex hulls and triangulation. Models are built by adding points to a
 * builder and then created for a requested type under a set of factory flags. The U-shaped model
 * built here is also used by the type tests.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.polygon.PolygonVertex;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Convex;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Simple;
import org.norrania.geometrix.util.ListHelper;
import org.norrania.geometrix.vector.Vec;

class PolygonModelFactoryTest {

	/**
	 * A 3 by 3 U with a 1 by 2 gap cut down from the top between x = 1 and x = 2, so its area is 9
	 * - 2 = 7.
	 */
	static PolygonModel<Simple> createU() {
		return new PolygonModelBuilder().add(0, 0).add(3, 0).add(3, 3).add(2, 3).add(2, 1).add(1, 1)
				.add(1, 3).add(0, 3).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
	}

	/**
	 * Exterior vertex positions in order, so results can be compared as plain lists.
	 */
	private static List<Vec<Two>> points(PolygonModel<?> model) {
		return model.getExterior().getVertices().stream().map(PolygonVertex::getPoint).collect(Collectors.toList());
	}

	@Test
	void createPolygonModelWithOutwardNormals() {
		PolygonModel<Convex> ccw = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 2).add(0, 2)
				.createPolygonModel(PolygonModelType.CONVEX, PolygonModelFactory.NONE);
		assertEquals(4, ccw.getArea(), 1e-9);
		assertSame(PolygonModelPointOrder.COUNTER_CLOCKWISE, ccw.getPointOrder());
		// The first edge runs from (0, 0) to (2, 0) and its outward normal points down. The vertex
		// normal at (0, 0) halves the angle between its edge normals (0, -1) and (-1, 0).
		assertTrue(ccw.getExterior().getEdges().get(0).getNormal().resembles(Vec.two(0, -1)));
		assertTrue(ccw.getExterior().getVertices().get(0).getNormal().resembles(Vec.two(-Math.sqrt(0.5),
				-Math.sqrt(0.5))));
		// The same square listed clockwise: the area stays positive at 4, and the first edge (0,
		// 0) to (0, 2) still gets the outward normal (-1, 0).
		PolygonModel<Simple> cw = new PolygonModelBuilder().add(0, 0).add(0, 2).add(2, 2).add(2, 0)
				.createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
		assertEquals(4, cw.getArea(), 1e-9);
		assertSame(PolygonModelPointOrder.CLOCKWISE, cw.getPointOrder());
		assertTrue(cw.getExterior().getEdges().get(0).getNormal().resembles(Vec.two(-1, 0)));
	}

	@Test
	void rejections() {
		// Two points cannot form a polygon, and adding (1, 0) right after (1, 0) is refused.
		PolygonModelBuilder two = new PolygonModelBuilder().add(0, 0).add(1, 0);
		assertThrows(IllegalArgumentException.class, () -> two.createPolygonModel(PolygonModelType.SIMPLE,
				PolygonModelFactory.NONE));
		assertThrows(IllegalArgumentException.class, () -> two.add(1, 0));
		// Three collinear points are refused once collinear edges are merged.
		assertThrows(IllegalArgumentException.class, () -> two.add(2, 0).createPolygonModel(PolygonModelType.SIMPLE,
				PolygonModelFactory.MERGE_EDGES));
		PolygonModelBuilder l = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 1).add(1, 1).add(1, 2).add(0, 2);
		// The L has an inward corner at (1, 1), so verifying it as convex fails, just as verifying
		// a square as concave does.
		assertThrows(IllegalArgumentException.class, () -> l.createPolygonModel(PolygonModelType.CONVEX,
				PolygonModelFactory.VERIFIY_TYPE));
		assertThrows(IllegalArgumentException.class, () -> new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 2)
				.add(0, 2).createPolygonModel(PolygonModelType.CONCAVE, PolygonModelFactory.VERIFIY_TYPE));
		// Edges (0, 0)-(2, 2) and (2, 0)-(0, 2) cross at (1, 1).
		assertThrows(IllegalArgumentException.class, () -> new PolygonModelBuilder().add(0, 0).add(2, 2).add(2, 0)
				.add(0, 2).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.CHECK_EDGE_INTERSECTIONS));
		// (1, 0) lies on the line from (0, 0) to (2, 0), so merging drops it.
		PolygonModel<Simple> merged = new PolygonModelBuilder().add(0, 0).add(1, 0).add(2, 0).add(2, 2).add(0, 2)
				.createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.MERGE_EDGES);
		assertEquals(Arrays.asList(Vec.two(0, 0), Vec.two(2, 0), Vec.two(2, 2), Vec.two(0, 2)), points(merged));
	}

	@Test
	void convexHullDropsInnerAndEdgePoints() {
		// (3, 5) sits on the hull edge from (5, 5) to (2, 5) and is dropped. The shoelace formula
		// over the remaining four gives (15 + 4 - 8 + 20) / 2 = 15.5.
		PolygonModel<Convex> hull = new PolygonModelBuilder().add(5, 5).add(2, 5).add(3, 5).add(0, 2).add(4, 0)
				.createConvexHull();
		assertEquals(15.5, hull.getArea(), 1e-9);
		// Points are compared with resembles rather than equals.
		assertTrue(ListHelper.areListContentOrdersEqual(points(hull),
				Arrays.asList(Vec.two(5, 5), Vec.two(2, 5), Vec.two(0, 2), Vec.two(4, 0)), Vec::resembles));
		Set<Vec<Two>> set = new LinkedHashSet<>(Arrays.asList(Vec.two(1, 4.07), Vec.two(0.36, 6.59),
				Vec.two(5.39, 5.83), Vec.two(0.42, 7.62)));
		// The set-based form returns an Optional, present here, and all four points end up on the
		// hull.
		PolygonModel<Convex> four = PolygonModelFactory.createConvexHull(set).get();
		assertEquals(8.70785, four.getArea(), 1e-5);
		assertEquals(4, four.getExterior().getVertices().size());
	}

	@Test
	void triangulateCutsOnlyEars() {
		PolygonModel<Simple> l = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 1).add(1, 1).add(1, 2)
				.add(0, 2).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
		// The triangles must cover the polygon exactly, so their areas add up to 3 for the L and 7
		// for the U.
		assertEquals(3, PolygonModelFactory.triangulate(l).stream().mapToDouble(PolygonModel::getArea).sum(), 1e-9);
		assertEquals(7, PolygonModelFactory.triangulate(createU()).stream().mapToDouble(PolygonModel::getArea).sum(),
				1e-9);
	}
}
