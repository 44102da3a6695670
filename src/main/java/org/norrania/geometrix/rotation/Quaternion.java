package org.norrania.geometrix.rotation;

import static org.norrania.geometrix.dimensions.Dimension.THREE;
import static org.norrania.geometrix.matrix.Mat.ElementOrder.COLUMN_MAJOR;

import java.util.Objects;

import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.matrix.Mat;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * Represents rotation as a quaternion.
 */
public final class Quaternion extends Rotation {

	/**
	 * Represents no rotation.
	 */
	public static final Quaternion NO_ROTATION = new Quaternion(0, 0, 0, 1);

	/**
	 * Rotation about the x-axis by 90 degrees.
	 */
	public static final Quaternion X_90 = new Quaternion(Vec.create(THREE, 1, 0, 0), 90);

	/**
	 * Rotation about the x-axis by 180 degrees.
	 */
	public static final Quaternion X_180 = new Quaternion(Vec.create(THREE, 1, 0, 0), 180);

	/**
	 * Rotation about the x-axis by 270 degrees.
	 */
	public static final Quaternion X_270 = new Quaternion(Vec.create(THREE, 1, 0, 0), 270);

	/**
	 * Rotation about the y-axis by 90 degrees.
	 */
	public static final Quaternion Y_90 = new Quaternion(Vec.create(THREE, 0, 1, 0), 90);

	/**
	 * Rotation about the y-axis by 180 degrees.
	 */
	public static final Quaternion Y_180 = new Quaternion(Vec.create(THREE, 0, 1, 0), 180);

	/**
	 * Rotation about the y-axis by 270 degrees.
	 */
	public static final Quaternion Y_270 = new Quaternion(Vec.create(THREE, 0, 1, 0), 270);

	/**
	 * Rotation about the z-axis by 90 degrees.
	 */
	public static final Quaternion Z_90 = new Quaternion(Vec.create(THREE, 0, 0, 1), 90);

	/**
	 * Rotation about the z-axis by 180 degrees.
	 */
	public static final Quaternion Z_180 = new Quaternion(Vec.create(THREE, 0, 0, 1), 180);

	/**
	 * Rotation about the z-axis by 270 degrees.
	 */
	public static final Quaternion Z_270 = new Quaternion(Vec.create(THREE, 0, 0, 1), 270);

	private final double x;

	private final double y;

	private final double z;

	private final double w;

	/**
	 * Creates a new quaternion from the given axis of rotation and rotation angle.
	 * 
	 * @param axis  the axis of rotation
	 * @param angle angle of rotation in degrees
	 * @return the created quaternion
	 * @throws IllegalArgumentException if axis is a zero vector, angle is NaN or
	 *                                  Infinite
	 */
	public static Quaternion create(Vec<Three> axis, double angle) {
		Objects.requireNonNull(axis, "Rotation axis can't be null");
		if (Vec.isZeroVec(axis)) {
			throw new IllegalArgumentException("Axis vector must not be a zero vector");
		}
		if (Double.isInfinite(angle) || Double.isNaN(angle)) {
			throw new IllegalArgumentException("Invalid rotation angle: " + angle);
		}
		Vec<Three> normalizedAxis = VecHelper.normalize(axis);
		return new Quaternion(normalizedAxis, angle);
	}

	/**
	 * Creates a new quaternion from the given axis-angle.
	 * 
	 * @param aa the axis angle defining the rotation
	 * @return the created quaternion
	 */
	public static Quaternion createFromAxisAngle(AxisAngle aa) {
		Objects.requireNonNull(aa, "Axis-angle can't be null");
		// The axis of an AxisAngle is passed on without normalizing again. The constructor needs
		// it to be a unit vector.
		return new Quaternion(aa.getAxis(), aa.getAngle());
	}

	/**
	 * The components are stored as given, without validation or normalization. Rotation matrices
	 * are correct only for unit quaternions.
	 */
	Quaternion(double x, double y, double z, double w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * This builds (axis*sin(θ/2), cos(θ/2)), which is a unit quaternion when the axis is a unit
	 * vector. For example, the z axis at 90 degrees gives x=y=0, z=0.7071, w=0.7071.
	 */
	private Quaternion(Vec<Three> axis, double angle) {
		double rad = Math.toRadians(angle);
		this.x = axis.getElement(0) * Math.sin(rad / 2);
		this.y = axis.getElement(1) * Math.sin(rad / 2);
		this.z = axis.getElement(2) * Math.sin(rad / 2);
		this.w = Math.cos(rad / 2);
	}

	@Override
	protected Mat<Three, Three> createRotationMatrix() {
		// This is the rotation matrix of a unit quaternion. No norm is computed, so a non-unit
		// quaternion also scales points. Its rows are handed over as columns, since RotationHelper
		// multiplies a row vector by the matrix, which needs the transpose.
		double x1 = 1 - 2 * (y * y) - 2 * (z * z);
		double y1 = 2 * x * y - 2 * z * w;
		double z1 = 2 * x * z + 2 * y * w;
		double x2 = 2 * x * y + 2 * z * w;
		double y2 = 1 - 2 * (x * x) - 2 * (z * z);
		double z2 = 2 * y * z - 2 * x * w;
		double x3 = 2 * x * z - 2 * y * w;
		double y3 = 2 * y * z + 2 * x * w;
		double z3 = 1 - 2 * (x * x) - 2 * (y * y);

		return Mat.create(THREE, THREE, COLUMN_MAJOR, x1, y1, z1, x2, y2, z2, x3, y3, z3);
	}

	@Override
	public boolean resembles(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (o instanceof Quaternion) {
			Quaternion q = (Quaternion) o;
			if (RoundingHelper.areValuesAlmostEqual(q.x, x) && RoundingHelper.areValuesAlmostEqual(q.y, y)
			        && RoundingHelper.areValuesAlmostEqual(q.z, z) && RoundingHelper.areValuesAlmostEqual(q.w, w)) {
				return true;
			}
			// q and -q describe the same rotation, so a sign-flipped match also resembles.
			if (RoundingHelper.areValuesAlmostEqual(q.x, -x) && RoundingHelper.areValuesAlmostEqual(q.y, -y)
			        && RoundingHelper.areValuesAlmostEqual(q.z, -z) && RoundingHelper.areValuesAlmostEqual(q.w, -w)) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (o instanceof Quaternion) {
			Quaternion q = (Quaternion) o;
			// The comparison is exact and component-wise, so q and -q are not equal even though
			// they resemble.
			return (q.x == x) && (q.y == y) && (q.z == z) && (q.w == w);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// This matches equals only. Quaternions that merely resemble each other can have different
		// hash codes. Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
		int hc = 3 * Double.hashCode(x + 0.0);
		hc += 5 * Double.hashCode(y + 0.0);
		hc += 7 * Double.hashCode(z + 0.0);
		return hc + 11 * Double.hashCode(w + 0.0);
	}

	@Override
	public String toString() {
		return "quaternion: {x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "}";
	}

	/**
	 * @return the x component
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return the y component
	 */
	public double getY() {
		return y;
	}

	/**
	 * @return the z component
	 */
	public double getZ() {
		return z;
	}

	/**
	 * @return the real component
	 */
	public double getW() {
		return w;
	}

}
