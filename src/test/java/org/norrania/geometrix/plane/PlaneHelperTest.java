/*
 * Checks the point-on-plane test, line-plane intersection and the parallel and on-plane tests for
 * lines against the plane z = 0.
 */
package org.norrania.geometrix.plane;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.line.Line;
import org.norrania.geometrix.vector.Vec;

class PlaneHelperTest {

	@Test
	void pointsAndLinesOnPlane() {
		Plane plane = Plane.create(Vec.three(0, 0, 0), Vec.three(0, 0, 1));
		assertTrue(PlaneHelper.isPointOnPlane(plane, Vec.three(3, 4, 0)));
		assertFalse(PlaneHelper.isPointOnPlane(plane, Vec.three(3, 4, 1)));
		assertTrue(PlaneHelper.calculateIntersectionPoint(plane, Line.create(Vec.three(0, 0, 4), Vec.three(0, 0, -2)))
				.get().resembles(Vec.three(0, 0, 0)));
		// (1,1,2) + t*(1,0,-1) reaches z = 0 at t = 2, giving (3,1,0).
		assertTrue(PlaneHelper.calculateIntersectionPoint(plane, Line.create(Vec.three(1, 1, 2), Vec.three(1, 0, -1)))
				.get().resembles(Vec.three(3, 1, 0)));
		// Both lines run flat in z; one stays at z = 1 and never meets the plane, the other lies
		// in it.
		Line<Three> above = Line.create(Vec.three(0, 0, 1), Vec.three(1, 1, 0));
		Line<Three> on = Line.create(Vec.three(1, 0, 0), Vec.three(0, 1, 0));
		assertFalse(PlaneHelper.calculateIntersectionPoint(plane, above).isPresent());
		assertTrue(PlaneHelper.isLineParallelToPlane(plane, above));
		assertFalse(PlaneHelper.isLineOnPlane(plane, above));
		assertTrue(PlaneHelper.isLineOnPlane(plane, on));
		// The line drops one unit in z per step, so it crosses the plane rather than running
		// parallel.
		assertFalse(PlaneHelper.isLineParallelToPlane(plane, Line.create(Vec.three(1, 1, 2), Vec.three(1, 0, -1))));
	}
}
