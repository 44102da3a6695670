package org.norrania.geometrix.shape.flat.alignment;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.plane.Plane;
import org.norrania.geometrix.plane.PlaneCoordinateSystem;
import org.norrania.geometrix.vector.Vec;

/**
 * Checks that a flat alignment and a plane alignment map points and directions both ways.
 */
class AlignmentTest {

	@Test
	void mapsLocalAndGlobalPointsAndDirections() {
		FlatAlignment flat = new FlatAlignment(Vec.two(10, 0), 90);
		// Rotating (2,0) by 90 degrees gives (0,2), and shifting by (10,0) gives (10,2);
		// directions rotate without the shift.
		assertTrue(flat.getGlobalPoint(Vec.two(2, 0)).resembles(Vec.two(10, 2)));
		assertTrue(flat.getLocalPoint(Vec.two(10, 2)).resembles(Vec.two(2, 0)));
		assertTrue(flat.getGlobalDirection(Vec.two(1, 0)).resembles(Vec.two(0, 1)));
		assertTrue(flat.getLocalDirection(Vec.two(0, 1)).resembles(Vec.two(1, 0)));
		PlaneAlignment onPlane = new PlaneAlignment(PlaneCoordinateSystem.create(Plane.create(Vec.three(0, 0, 1),
				Vec.three(0, 0, 1)), Vec.three(0, 0, 1), Vec.three(0, 1, 0), Vec.three(-1, 0, 0)));
		// 2*(0,1,0) + 3*(-1,0,0) + origin (0,0,1) = (-3,2,1).
		assertTrue(onPlane.getGlobalPoint(Vec.two(2, 3)).resembles(Vec.three(-3, 2, 1)));
		assertTrue(onPlane.getLocalPoint(Vec.three(-3, 2, 1)).resembles(Vec.two(2, 3)));
		assertTrue(onPlane.getGlobalDirection(Vec.two(1, 0)).resembles(Vec.three(0, 1, 0)));
		assertTrue(onPlane.getLocalDirection(Vec.three(-1, 0, 0)).resembles(Vec.two(0, 1)));
	}
}
