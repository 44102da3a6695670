/*
 * Checks segment length, conversion to a line, the point-on-segment test and segment intersection,
 * which must lie within both segments.
 */
package org.norrania.geometrix.lineseg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.line.Line;
import org.norrania.geometrix.vector.Vec;

class LineSegHelperTest {

	@Test
	void lengthLineAndPointOnSegment() {
		// A 3-4-5 triangle: the length from (0,0) to (3,4) is 5.
		assertEquals(5, LineSegHelper.calculateLength(LineSeg.create(Vec.two(0, 0), Vec.two(3, 4))));
		// The line keeps the start point and takes end minus start, (3,2) - (1,1) = (2,1), as its
		// direction, matched exactly by equals.
		assertEquals(Line.create(Vec.two(1, 1), Vec.two(2, 1)),
				LineSegHelper.calculateLine(LineSeg.create(Vec.two(1, 1), Vec.two(3, 2))));
		LineSeg<Two> seg = LineSeg.create(Vec.two(0, 0), Vec.two(4, 0));
		assertTrue(LineSegHelper.isPointOnLineSegment(seg, Vec.two(2, 0)));
		// (5,0) lies past the end and (-1,0) before the start on the same line; (2,1) is off the
		// line.
		assertFalse(LineSegHelper.isPointOnLineSegment(seg, Vec.two(5, 0)));
		assertFalse(LineSegHelper.isPointOnLineSegment(seg, Vec.two(-1, 0)));
		assertFalse(LineSegHelper.isPointOnLineSegment(seg, Vec.two(2, 1)));
	}

	@Test
	void intersectionPointMustLieOnBothSegments() {
		assertTrue(LineSegHelper.calculateIntersectionPoint(LineSeg.create(Vec.two(0, 0), Vec.two(2, 2)),
				LineSeg.create(Vec.two(0, 2), Vec.two(2, 0))).get().resembles(Vec.two(1, 1)));
		// The lines y = x and y = 3 - x meet at (1.5,1.5), beyond the first segment's end (1,1)
		// and the second's end (2,1).
		assertFalse(LineSegHelper.calculateIntersectionPoint(LineSeg.create(Vec.two(0, 0), Vec.two(1, 1)),
				LineSeg.create(Vec.two(3, 0), Vec.two(2, 1))).isPresent());
	}
}
