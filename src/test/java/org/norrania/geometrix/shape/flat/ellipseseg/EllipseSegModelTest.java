/*
 * Checks an ellipse segment model: which points fall inside the segment, and how big its area is
 * across a range of cap heights.
 */
package org.norrania.geometrix.shape.flat.ellipseseg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.vector.Vec;

class EllipseSegModelTest {

	@Test
	void isPointOnModelFollowsTheEllipse() {
		EllipseSeg<Two, FlatAlignment> upperHalf = EllipseSeg.create(EllipseSegModel.create(2, 1, 1),
				FlatAlignment.NO_ALIGNMENT);
		// With semi-axes 2 and 1 the test is x²/4 + y² ≤ 1 above the chord. (0.5, 1.0) gives
		// 1.0625 and (1.0, 0.95) gives 1.1525, so both are outside, while (±1.5, 0.5) gives
		// 0.8125.
		assertFalse(upperHalf.isPointOnModel(Vec.two(-5, 0.5)));
		assertFalse(upperHalf.isPointOnModel(Vec.two(0.5, 1.0)));
		assertFalse(upperHalf.isPointOnModel(Vec.two(1.0, 0.95)));
		assertTrue(upperHalf.isPointOnModel(Vec.two(1.5, 0.5)));
		assertTrue(upperHalf.isPointOnModel(Vec.two(-1.5, 0.5)));
	}

	@Test
	void areaIsTheCapOfTheGivenHeight() {
		// Expected areas fit a*b*(acos(t) - t*sqrt(1 - t²)) with t = 1 - h/b. For example, h = 0.5
		// gives 2*(1.0472 - 0.4330) = 1.2284, h = 1 gives half the ellipse, π, and h = 2 gives the
		// whole, 2π.
		assertEquals(1.2284, EllipseSegModel.create(2, 1, 0.5).getArea(), 1e-4);
		assertEquals(0.16350, EllipseSegModel.create(1, 1, 0.2).getArea(), 1e-5);
		assertEquals(Math.PI, EllipseSegModel.create(2, 1, 1).getArea(), 1e-9);
		assertEquals(5.0548, EllipseSegModel.create(2, 1, 1.5).getArea(), 1e-4);
		assertEquals(2 * Math.PI, EllipseSegModel.create(2, 1, 2).getArea(), 1e-9);
	}
}
