package org.norrania.geometrix.shape.flat.polygon.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

	static PolygonModel<Simple> createU() {
		return new PolygonModelBuilder().add(0, 0).add(3, 0).add(3, 3).add(2, 3).add(2, 1).add(1, 1)
				.add(1, 3).add(0, 3).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
	}

	private static List<Vec<Two>> points(PolygonModel<?> model) {
		return model.getExterior().getVertices().stream().map(PolygonVertex::getPoint).collect(Collectors.toList());
	}

	@Test
	void convexHullDropsInnerAndEdgePoints() {
		PolygonModel<Convex> hull = new PolygonModelBuilder().add(5, 5).add(2, 5).add(3, 5).add(0, 2).add(4, 0)
				.createConvexHull();
		assertEquals(15.5, hull.getArea(), 1e-9);
		assertTrue(ListHelper.areListContentOrdersEqual(points(hull),
				Arrays.asList(Vec.two(5, 5), Vec.two(2, 5), Vec.two(0, 2), Vec.two(4, 0)), Vec::resembles));
		Set<Vec<Two>> set = new LinkedHashSet<>(Arrays.asList(Vec.two(1, 4.07), Vec.two(0.36, 6.59),
				Vec.two(5.39, 5.83), Vec.two(0.42, 7.62)));
		PolygonModel<Convex> four = PolygonModelFactory.createConvexHull(set).get();
		assertEquals(8.70785, four.getArea(), 1e-5);
		assertEquals(4, four.getExterior().getVertices().size());
	}

	@Test
	void triangulateCutsOnlyEars() {
		PolygonModel<Simple> l = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 1).add(1, 1).add(1, 2)
				.add(0, 2).createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
		assertEquals(3, PolygonModelFactory.triangulate(l).stream().mapToDouble(PolygonModel::getArea).sum(), 1e-9);
		assertEquals(7, PolygonModelFactory.triangulate(createU()).stream().mapToDouble(PolygonModel::getArea).sum(),
				1e-9);
	}
}
