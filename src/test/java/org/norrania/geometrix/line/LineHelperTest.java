/*
 * Checks point-on-line tests and line intersection in 2D and 3D, covering crossing, parallel and
 * skew lines.
 */
package org.norrania.geometrix.line;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.vector.Vec;

class LineHelperTest {

	@Test
	void isPointOnLine() {
		Line<Two> line = Line.create(Vec.two(1, 1), Vec.two(2, 1));
		// (-3,-1) equals (1,1) - 2 * (2,1), so it lies on the line. The offset (2,2) to (3,3) is
		// not parallel to (2,1).
		assertTrue(LineHelper.isPointOnLine(line, Vec.two(-3, -1)));
		assertFalse(LineHelper.isPointOnLine(line, Vec.two(3, 3)));
	}

	@Test
	void intersectionOfLinesIn2D() {
		// y = x and the line through (0,2) going down one per step meet at (1,1).
		Optional<Vec<Two>> point = LineHelper.calculateIntersectionPoint(
				Line.create(Vec.two(0, 0), Vec.two(1, 1)), Line.create(Vec.two(0, 2), Vec.two(1, -1)));
		assertTrue(point.get().resembles(Vec.two(1, 1)));
		// The direction (-2,-2) is parallel to (1,1), so no single point is returned.
		assertFalse(LineHelper.calculateIntersectionPoint(
				Line.create(Vec.two(0, 0), Vec.two(1, 1)), Line.create(Vec.two(0, 2), Vec.two(-2, -2))).isPresent());
	}

	@Test
	void intersectionOfLinesIn3D() {
		// Points (t,t,t) and (2,s,2) meet at t = s = 2, giving (2,2,2).
		Optional<Vec<Three>> point = LineHelper.calculateIntersectionPoint(
				Line.create(Vec.three(0, 0, 0), Vec.three(1, 1, 1)), Line.create(Vec.three(2, 0, 2), Vec.three(0, 1, 0)));
		assertTrue(point.get().resembles(Vec.three(2, 2, 2)));
		// The x-axis stays at z = 0 while the second line stays at z = 1, so these non-parallel
		// lines are skew.
		assertFalse(LineHelper.calculateIntersectionPoint(
				Line.create(Vec.three(0, 0, 0), Vec.three(1, 0, 0)), Line.create(Vec.three(0, 1, 1), Vec.three(0, 1, 0))).isPresent());
	}
}
