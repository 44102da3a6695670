package org.norrania.geometrix.rotation;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.matrix.Mat;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * These are static helpers for applying rotations, and the class cannot be instantiated.
 */
public final class RotationHelper {

	private RotationHelper() {

	}

	/**
	 * Returns a new vector representing the given point rotated by the given
	 * rotation around the given center.
	 * 
	 * @param point  the point to rotate
	 * @param center the center to rotate about
	 * @param rot    the rotation to apply
	 * @return the rotated vector if the rotation is within the vector space
	 * @throws IllegalArgumentException if rotated vector is outside of the vector
	 *                                  space
	 */
	public static Vec<Three> rotatePoint(Vec<Three> point, Vec<Three> center, Rotation rot) {
		// This is the same as rotatePointOptional, but an empty result becomes an
		// IllegalArgumentException.
		Optional<Vec<Three>> rotated = rotatePointOptional(point, center, rot);
		if (rotated.isPresent()) {
			return rotated.get();
		}
		throw new IllegalArgumentException("Rotated vector is outside of the vector space");
	}

	/**
	 * Returns a new vector representing the given point rotated by the given
	 * rotation around the given center.
	 * 
	 * @param point  the point to rotate
	 * @param center the center to rotate about
	 * @param rot    the rotation to apply
	 * @return the rotated vector if the rotation is within the vector space
	 */
	public static Optional<Vec<Three>> rotatePointOptional(Vec<Three> point, Vec<Three> center, Rotation rot) {
		Objects.requireNonNull(point, "Point can't be null");
		Objects.requireNonNull(center, "Center can't be null");
		Objects.requireNonNull(rot, "Rotation can't be null");

		Mat<Three, Three> rotMat = rot.getRotationMatrix();
		// The point is made relative to the center before rotating and the center is added back
		// afterwards. Otherwise the rotation would be about the origin. For example, point (3,1,0)
		// and center (1,1,0) give the relative point (2,0,0).
		Vec<Three> relativePoint = VecHelper.subtract(point, center);
		// An empty result means the product falls outside the vector space. It is passed on as
		// empty rather than thrown.
		Optional<Vec<Three>> rotatedPointResult = VecHelper.multiplyOptional(relativePoint, rotMat);
		if (!rotatedPointResult.isPresent()) {
			return Optional.empty();
		}
		Vec<Three> rotatedPoint = rotatedPointResult.get();
		return VecHelper.addOptional(center, rotatedPoint);
	}

}
