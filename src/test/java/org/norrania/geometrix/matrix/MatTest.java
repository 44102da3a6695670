/*
 * Checks how element orders map a flat value list onto rows and columns, the factories for each
 * size, identity and zero matrices, and the string format.
 */
package org.norrania.geometrix.matrix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norrania.geometrix.matrix.Mat.ElementOrder.COLUMN_MAJOR;
import static org.norrania.geometrix.matrix.Mat.ElementOrder.ROW_MAJOR;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

class MatTest {

	@Test
	void elementOrderReadsRowMajorRowByRow() {
		// Row-major reads 1,2 as row 0, so element (0,1) is 2. Column-major reads 1,2 as column 0,
		// so element (0,1) is 3.
		assertEquals(2, Mat.twoByTwo(ROW_MAJOR, 1, 2, 3, 4).getElement(0, 1));
		assertEquals(3, Mat.twoByTwo(COLUMN_MAJOR, 1, 2, 3, 4).getElement(0, 1));
		// With two rows of three, row 1 starts at the fourth value, so element (1,0) is 4.
		Mat<Two, Three> m = Mat.create(Dimension.TWO, Dimension.THREE, ROW_MAJOR, 1, 2, 3, 4, 5, 6);
		assertEquals(4, m.getElement(1, 0));
		assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6}, MatHelper.toArray(m, ROW_MAJOR));
		assertArrayEquals(new double[] {1, 4, 2, 5, 3, 6}, MatHelper.toArray(m, COLUMN_MAJOR));
		// The vector multiplies from the left: 1*(3,4) + 2*(5,6) = (13,16).
		assertTrue(VecHelper.multiply(Vec.two(1, 2), Mat.twoByTwo(ROW_MAJOR, 3, 4, 5, 6)).resembles(Vec.two(13, 16)));
	}

	@Test
	void createMatrices() {
		assertEquals(7, Mat.oneByOne(ROW_MAJOR, 7).getElement(0, 0));
		assertEquals(5, Mat.threeByThree(ROW_MAJOR, 1, 2, 3, 4, 5, 6, 7, 8, 9).getElement(1, 1));
		// Row 2 holds 8 to 11, so column 3 gives 11.
		assertEquals(11, Mat.fourByFour(ROW_MAJOR, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
				.getElement(2, 3));
		assertEquals(Mat.threeByThree(ROW_MAJOR, 1, 0, 0, 0, 1, 0, 0, 0, 1), Mat.identity(Dimension.THREE));
		// A new double[6] holds six zeros, matching the 2 by 3 zero matrix.
		assertEquals(Mat.create(Dimension.TWO, Dimension.THREE, ROW_MAJOR, new double[6]),
				Mat.zero(Dimension.TWO, Dimension.THREE));
		// Three values cannot fill a 2 by 2 matrix.
		assertThrows(IllegalArgumentException.class, () -> Mat.twoByTwo(ROW_MAJOR, 1, 2, 3));
	}

	@Test
	void toStringClosesEveryRow() {
		assertEquals("[1.0,0.0][0.0,1.0]", Mat.identity(Dimension.TWO).toString());
	}
}
