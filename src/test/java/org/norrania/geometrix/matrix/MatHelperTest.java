/*
 * Checks scalar multiplication and division of matrices and the row-times-column matrix product.
 */
package org.norrania.geometrix.matrix;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.norrania.geometrix.matrix.Mat.ElementOrder.ROW_MAJOR;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;

class MatHelperTest {

	@Test
	void multiplyAndDivideByScalar() {
		Mat<Two, Two> m = Mat.twoByTwo(ROW_MAJOR, 1, 2, 3, 4);
		assertTrue(MatHelper.multiply(m, 2).resembles(Mat.twoByTwo(ROW_MAJOR, 2, 4, 6, 8)));
		assertTrue(MatHelper.multiplyOptional(m, 2).get().resembles(Mat.twoByTwo(ROW_MAJOR, 2, 4, 6, 8)));
		assertTrue(MatHelper.divide(m, 2).resembles(Mat.twoByTwo(ROW_MAJOR, 0.5, 1, 1.5, 2)));
	}

	@Test
	void multiplyMatricesSumsRowTimesColumn() {
		Mat<Two, Two> a = Mat.twoByTwo(ROW_MAJOR, 1, 2, 3, 4);
		Mat<Two, Two> b = Mat.twoByTwo(ROW_MAJOR, 5, 6, 7, 8);
		// Row times column: 1*5 + 2*7 = 19, 1*6 + 2*8 = 22, 3*5 + 4*7 = 43, 3*6 + 4*8 = 50.
		assertTrue(MatHelper.multiply(a, b).resembles(Mat.twoByTwo(ROW_MAJOR, 19, 22, 43, 50)));
		Mat<Two, Three> m = Mat.create(Dimension.TWO, Dimension.THREE, ROW_MAJOR, 1, 2, 3, 4, 5, 6);
		// A 2 by 2 identity times a 2 by 3 matrix gives that matrix back, so a product keeps the
		// left rows and the right columns.
		assertTrue(MatHelper.multiply(Mat.identity(Dimension.TWO), m).resembles(m));
	}
}
