/*
 * Checks that Line.create rejects null arguments, a zero direction and an initial point outside
 * object space.
 */
package org.norrania.geometrix.line;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.vector.Vec;

class LineTest {

	@Test
	void createRejectsNullZeroDirectionAndPointOutsideObjectSpace() {
		assertThrows(NullPointerException.class, () -> Line.create(null, Vec.two(1, 0)));
		assertThrows(NullPointerException.class, () -> Line.create(Vec.two(0, 0), null));
		assertThrows(IllegalArgumentException.class, () -> Line.create(Vec.two(1, 1), Vec.zero(Dimension.TWO)));
		// (8e307, 8e307) counts as outside object space, so create throws even though the
		// direction is valid.
		assertThrows(IllegalArgumentException.class, () -> Line.create(Vec.two(8e307, 8e307), Vec.two(1, 0)));
	}
}
