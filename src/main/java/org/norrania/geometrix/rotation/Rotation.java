package org.norrania.geometrix.rotation;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.matrix.Mat;

/**
 * Super class of rotations of any kind.
 */
public abstract class Rotation extends GeometrixObject {

	/**
	 * This is computed on first use and then reused. All subclass fields are final, so the cached
	 * matrix never goes out of date.
	 */
	private Mat<Three, Three> rotationMat;

	Rotation() {

	}

	/**
	 * Creates a 3x3 rotation matrix for the rotation.
	 * 
	 * @return the rotation 3x3 matrix
	 */
	abstract Mat<Three, Three> createRotationMatrix();

	final Mat<Three, Three> getRotationMatrix() {
		if (rotationMat == null) {
			rotationMat = createRotationMatrix();
		}
		return rotationMat;
	}

}
