/*
 * Checks that getDimension returns the shared constant for each count from 1 to 4, compared by
 * identity.
 */
package org.norrania.geometrix.dimensions;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DimensionTest {

	@Test
	void getDimensionReturnsTheConstantWithThatCount() {
		assertSame(Dimension.ONE, Dimension.getDimension(1));
		assertSame(Dimension.TWO, Dimension.getDimension(2));
		assertSame(Dimension.THREE, Dimension.getDimension(3));
		assertSame(Dimension.FOUR, Dimension.getDimension(4));
		// 5 is past the four constants, so it must throw.
		assertThrows(IllegalArgumentException.class, () -> Dimension.getDimension(5));
	}
}
