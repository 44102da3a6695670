/*
 * Checks vector creation: factories by size and by dimension, zero vectors, the range limits of
 * object space, and the exceptions for wrong sizes and indexes.
 */
package org.norrania.geometrix.vector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;

class VecTest {

	@Test
	void createVectors() {
		// Elements are indexed from zero, so index 3 is the fourth.
		assertEquals(4, Vec.four(1, 2, 3, 4).getElement(3));
		assertEquals(Vec.two(1, 2), Vec.create(Dimension.TWO, 1, 2));
		assertEquals(Vec.one(5), Vec.createOptional(Dimension.ONE, 5).get());
		assertEquals(Vec.three(0, 0, 0), Vec.zero(Dimension.THREE));
		assertTrue(Vec.isZeroVec(Vec.zero(Dimension.FOUR)));
		// Zero is tested exactly: 1e-300 is not treated as zero.
		assertFalse(Vec.isZeroVec(Vec.one(1e-300)));
		// Elements at Double.MAX_VALUE give an empty result instead of a vector. Object space
		// accepts 1e300 but not 8e307.
		assertFalse(Vec.createOptional(Dimension.TWO, Double.MAX_VALUE, Double.MAX_VALUE).isPresent());
		assertTrue(Vec.isInObjectSpace(Vec.two(1e300, 1e300)));
		assertFalse(Vec.isInObjectSpace(Vec.two(8e307, 8e307)));
		assertThrows(IllegalArgumentException.class, () -> Vec.create(Dimension.TWO, 1, 2, 3));
		assertThrows(IndexOutOfBoundsException.class, () -> Vec.two(1, 2).getElement(2));
		// Changing the array after creation leaves the vector unchanged, so create keeps its own
		// copy of the elements.
		double[] elements = {1, 2};
		Vec<?> v = Vec.create(Dimension.TWO, elements);
		elements[0] = 5;
		assertEquals(Vec.two(1, 2), v);
	}
}
