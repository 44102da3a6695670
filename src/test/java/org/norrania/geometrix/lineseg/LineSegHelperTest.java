package org.norrania.geometrix.lineseg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.vector.Vec;

class LineSegHelperTest {

	@Test
	void intersectionPointMustLieOnBothSegments() {
		assertTrue(LineSegHelper.calculateIntersectionPoint(LineSeg.create(Vec.two(0, 0), Vec.two(2, 2)),
				LineSeg.create(Vec.two(0, 2), Vec.two(2, 0))).get().resembles(Vec.two(1, 1)));
		assertFalse(LineSegHelper.calculateIntersectionPoint(LineSeg.create(Vec.two(0, 0), Vec.two(1, 1)),
				LineSeg.create(Vec.two(3, 0), Vec.two(2, 1))).isPresent());
	}
}
