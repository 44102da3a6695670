/*
 * Checks the input rules shared by the factories and helpers. Overflowing results throw
 * IllegalArgumentException from the plain methods and give an empty Optional from their Optional
 * twins. NaN and infinite values are rejected, and so are zero vectors wherever a direction is
 * needed.
 */
package org.norrania.geometrix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.norrania.geometrix.matrix.Mat.ElementOrder.ROW_MAJOR;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.matrix.Mat;
import org.norrania.geometrix.matrix.MatHelper;
import org.norrania.geometrix.plane.Plane;
import org.norrania.geometrix.plane.PlaneCoordinateSystem;
import org.norrania.geometrix.rotation.AxisAngle;
import org.norrania.geometrix.rotation.Quaternion;
import org.norrania.geometrix.rotation.RotationHelper;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.shape.flat.ellipse.EllipseModel;
import org.norrania.geometrix.shape.flat.ellipseseg.EllipseSegModel;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

class ValidationTest {

	@Test
	void optionalTwinsReturnEmptyOnOverflowWhereTheOthersThrow() {
		// 1e308 + 1e308 = 2e308 exceeds the largest double of about 1.8e308, so the sum overflows
		// to infinity.
		Vec<Two> big = Vec.two(1e308, 0);
		assertFalse(VecHelper.addOptional(big, big).isPresent());
		assertThrows(IllegalArgumentException.class, () -> VecHelper.add(big, big));
		assertFalse(VecHelper.multiplyOptional(big, 10).isPresent());
		// Dividing by 0.1 scales by 10 as the multiplication above does, giving 1e309, which also
		// overflows.
		assertThrows(IllegalArgumentException.class, () -> VecHelper.divide(big, 0.1));
		// The element 1e200 times 1e200 gives 1e400, whether it meets the scalar or itself in the
		// matrix product. Dividing by 1e-200 gives the same 1e400.
		Mat<Two, Two> m = Mat.twoByTwo(ROW_MAJOR, 1e200, 0, 0, 1);
		assertFalse(MatHelper.multiplyOptional(m, 1e200).isPresent());
		assertThrows(IllegalArgumentException.class, () -> MatHelper.multiply(m, 1e200));
		assertFalse(MatHelper.multiplyOptional(m, m).isPresent());
		assertThrows(IllegalArgumentException.class, () -> MatHelper.divide(m, 1e-200));
		// The offset (0,1e308,0) turned 270 degrees about z becomes (1e308,0,0), and adding the
		// centre's x of 1e308 gives 2e308, which overflows for both rotation types.
		Vec<Three> point = Vec.three(1e308, 1e308, 0);
		Vec<Three> center = Vec.three(1e308, 0, 0);
		assertFalse(RotationHelper.rotatePointOptional(point, center, AxisAngle.Z_270).isPresent());
		assertThrows(IllegalArgumentException.class, () -> RotationHelper.rotatePoint(point, center, Quaternion.Z_270));
	}

	@Test
	void nanAndInfiniteInputsAreRejected() {
		// Every factory and scalar operation below receives one NaN or infinite value and must
		// throw rather than keep it.
		assertThrows(IllegalArgumentException.class, () -> Vec.create(Dimension.TWO, Double.NaN, 0));
		assertThrows(IllegalArgumentException.class, () -> Vec.three(0, Double.POSITIVE_INFINITY, 0));
		assertThrows(IllegalArgumentException.class, () -> Mat.twoByTwo(ROW_MAJOR, 1, Double.NaN, 0, 1));
		assertThrows(IllegalArgumentException.class, () -> VecHelper.multiply(Vec.two(1, 1), Double.NaN));
		assertThrows(IllegalArgumentException.class, () -> MatHelper.divide(Mat.identity(Dimension.TWO),
				Double.NEGATIVE_INFINITY));
		assertThrows(IllegalArgumentException.class, () -> EllipseModel.create(Double.NaN, 1));
		assertThrows(IllegalArgumentException.class, () -> EllipseSegModel.create(2, Double.POSITIVE_INFINITY, 1));
		assertThrows(IllegalArgumentException.class, () -> AxisAngle.create(Vec.three(0, 0, 1), Double.NaN));
		assertThrows(IllegalArgumentException.class, () -> Quaternion.create(Vec.three(0, 0, 1),
				Double.POSITIVE_INFINITY));
		assertThrows(IllegalArgumentException.class, () -> new FlatAlignment(Vec.two(0, 0), Double.NaN));
	}

	@Test
	void zeroVectorsAreRejected() {
		// Each call needs a direction, an axis or a vector with a length, and receives the zero
		// vector in that role.
		Vec<Three> zero = Vec.zero(Dimension.THREE);
		Vec<Three> x = Vec.three(1, 0, 0);
		assertThrows(IllegalArgumentException.class, () -> VecHelper.normalize(zero));
		assertThrows(IllegalArgumentException.class, () -> VecHelper.calculateAngleBetween(x, zero));
		assertThrows(IllegalArgumentException.class, () -> Plane.create(x, zero));
		assertThrows(IllegalArgumentException.class, () -> AxisAngle.create(zero, 90));
		Plane plane = Plane.create(zero, Vec.three(0, 0, 1));
		// The zero vector appears as the first in-plane direction.
		assertThrows(IllegalArgumentException.class, () -> PlaneCoordinateSystem.create(plane, zero, zero, x));
		// (0,0,5) lies along the plane's normal. (-2,0,1) differs from the first direction (1,0,0)
		// only by scale and a part along the normal. So neither gives a second in-plane direction
		// independent of x.
		assertThrows(IllegalArgumentException.class, () -> PlaneCoordinateSystem.create(plane, zero, x,
				Vec.three(0, 0, 5)));
		assertThrows(IllegalArgumentException.class, () -> PlaneCoordinateSystem.create(plane, zero, x,
				Vec.three(-2, 0, 1)));
	}
}
