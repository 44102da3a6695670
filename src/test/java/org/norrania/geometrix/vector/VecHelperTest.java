/*
 * Checks the static vector helpers on small exact inputs: arithmetic, dot and cross products,
 * length, normalizing, angles and projection.
 */
package org.norrania.geometrix.vector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VecHelperTest {

	@Test
	void arithmetic() {
		assertEquals(Vec.two(4, 6), VecHelper.add(Vec.two(1, 2), Vec.two(3, 4)));
		assertEquals(Vec.two(4, 6), VecHelper.addOptional(Vec.two(1, 2), Vec.two(3, 4)).get());
		assertEquals(Vec.two(-2, -2), VecHelper.subtract(Vec.two(1, 2), Vec.two(3, 4)));
		assertEquals(Vec.two(3, 6), VecHelper.multiply(Vec.two(1, 2), 3));
		assertEquals(Vec.two(1, 2), VecHelper.divide(Vec.two(3, 6), 3));
		assertEquals(Vec.two(-1, 2), VecHelper.negate(Vec.two(1, -2)));
	}

	@Test
	void productsAndMeasures() {
		// 1*3 + 2*4 = 11, and x cross y gives z.
		assertEquals(11, VecHelper.dot(Vec.two(1, 2), Vec.two(3, 4)));
		assertEquals(Vec.three(0, 0, 1), VecHelper.cross(Vec.three(1, 0, 0), Vec.three(0, 1, 0)));
		assertEquals(5, VecHelper.calculateLength(Vec.two(3, 4)));
		// Squaring 3e200 overflows a double and squaring 3e-200 underflows to zero. These expected
		// lengths therefore hold only if the length is not taken from the raw sum of squares.
		assertEquals(5e200, VecHelper.calculateLength(Vec.two(3e200, 4e200)), 1e190);
		assertEquals(5e-200, VecHelper.calculateLength(Vec.two(3e-200, 4e-200)), 1e-210);
		assertTrue(VecHelper.normalize(Vec.two(0, 3)).resembles(Vec.two(0, 1)));
		// Angles come out in degrees. The component of (3, 4) along (0, 2) is its projection, (0,
		// 4).
		assertEquals(90, VecHelper.calculateAngleBetween(Vec.two(1, 0), Vec.two(0, 2)), 1e-9);
		assertTrue(VecHelper.calculateVectorComponent(Vec.two(3, 4), Vec.two(0, 2)).resembles(Vec.two(0, 4)));
	}
}
