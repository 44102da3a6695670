/*
 * Checks that points and directions map between a plane's 2D coordinates and 3D space.
 */
package org.norrania.geometrix.plane;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.vector.Vec;

class PlaneCoordinateSystemTest {

	@Test
	void mapsBetweenLocalAndGlobal() {
		PlaneCoordinateSystem pcs = PlaneCoordinateSystem.create(Plane.create(Vec.three(0, 0, 0),
				Vec.three(0, 0, 1)), Vec.three(2, 3, 5), Vec.three(1, 0, 1), Vec.three(1, 1, 0));
		assertTrue(pcs.getLocalPoint(Vec.three(3, 3, 7)).resembles(Vec.two(1, 0)));
		assertTrue(pcs.getGlobalPoint(Vec.two(1, 0)).resembles(Vec.three(3, 3, 0)));
		// (1,1,0) loses its part along the x direction (1,0,0) and becomes (0,1,0), so (0,2,9)
		// without its normal part maps to (0,2).
		assertTrue(pcs.getLocalDirection(Vec.three(0, 2, 9)).resembles(Vec.two(0, 2)));
		assertTrue(pcs.getGlobalDirection(Vec.two(0, 2)).resembles(Vec.three(0, 2, 0)));
	}
}
