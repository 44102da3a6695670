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
 * Represents rotation as axis of rotation and rotation angle.
 */
public final class AxisAngle extends Rotation {

	/**
	 * Represents no rotation.
	 */
	public static final AxisAngle X_0 = new AxisAngle(Vec.create(THREE, 1, 0, 0), 0);

	/**
	 * Rotation about the x-axis by 90 degrees.
	 */
	public static final AxisAngle X_90 = new AxisAngle(Vec.create(THREE, 1, 0, 0), 90);

	/**
	 * Rotation about the x-axis by 180 degrees.
	 */
	public static final AxisAngle X_180 = new AxisAngle(Vec.create(THREE, 1, 0, 0), 180);

	/**
	 * Rotation about the x-axis by 270 degrees.
	 */
	public static final AxisAngle X_270 = new AxisAngle(Vec.create(THREE, 1, 0, 0), 270);

	/**
	 * Represents no rotation.
	 */
	public static final AxisAngle Y_0 = new AxisAngle(Vec.create(THREE, 0, 1, 0), 0);

	/**
	 * Rotation about the y-axis by 90 degrees.
	 */
	public static final AxisAngle Y_90 = new AxisAngle(Vec.create(THREE, 0, 1, 0), 90);

	/**
	 * Rotation about the y-axis by 180 degrees.
	 */
	public static final AxisAngle Y_180 = new AxisAngle(Vec.create(THREE, 0, 1, 0), 180);

	/**
	 * Rotation about the y-axis by 270 degrees.
	 */
	public static final AxisAngle Y_270 = new AxisAngle(Vec.create(THREE, 0, 1, 0), 270);

	/**
	 * Represents no rotation.
	 */
	public static final AxisAngle Z_0 = new AxisAngle(Vec.create(THREE, 0, 0, 1), 0);

	/**
	 * Rotation about the z-axis by 90 degrees.
	 */
	public static final AxisAngle Z_90 = new AxisAngle(Vec.create(THREE, 0, 0, 1), 90);

	/**
	 * Rotation about the z-axis by 180 degrees.
	 */
	public static final AxisAngle Z_180 = new AxisAngle(Vec.create(THREE, 0, 0, 1), 180);

	/**
	 * Rotation about the z-axis by 270 degrees.
	 */
	public static final AxisAngle Z_270 = new AxisAngle(Vec.create(THREE, 0, 0, 1), 270);

	private final Vec<Three> axis;
	private final double angle;

	/**
	 * Creates a new axis-angle from the given axis of rotation and angle.
	 * 
	 * @param axis  the axis of rotation
	 * @param angle angle of rotation in degrees
	 * @return the created axis-angle
	 * @throws IllegalArgumentException if axis is a zero vector, angle is NaN or
	 *                                  Infinite
	 */
	public static AxisAngle create(Vec<Three> axis, double angle) {
		Objects.requireNonNull(axis, "Rotation axis can't be null");
		if (Vec.isZeroVec(axis)) {
			throw new IllegalArgumentException("Axis vector must not be a zero vector");
		}
		if (Double.isInfinite(angle) || Double.isNaN(angle)) {
			throw new IllegalArgumentException("Invalid rotation angle: " + angle);
		}
		Vec<Three> normalizedAxis = VecHelper.normalize(axis);
		return new AxisAngle(normalizedAxis, angle);
	}

	/**
	 * Creates a new axis-angle from the given quaternion.
	 * 
	 * @param q the quaternion, must be a valid unit quaternion (can be created using
	 *          {@link Quaternion#create(Vec, double)})
	 * @return the created axis-angle
	 */
	public static AxisAngle createFromQuaternion(Quaternion q) {
		Objects.requireNonNull(q, "Quaternion can't be null");
		// When w*w is exactly 1, sin(angle/2) is 0 and the axis is undefined, so the identity is
		// returned. Values only near 1 fall through and divide by a very small number.
		double sqrtValue = 1.0 - q.getW() * q.getW();
		if (sqrtValue == 0.0) {
			return AxisAngle.Y_0; // 0 degree rotation
		}
		// The angle is 2*acos(w) in degrees, in the range [0, 360]. For example, w = 0.7071 gives
		// 90 degrees.
		double angle = Math.toDegrees(2 * Math.acos(q.getW()));
		// sqrt(1 - w*w) equals sin(angle/2) for a unit quaternion. Dividing x, y and z by it
		// recovers the axis.
		double div = Math.sqrt(sqrtValue);
		double x = q.getX() / div;
		double y = q.getY() / div;
		double z = q.getZ() / div;
		// The axis is not normalized here, so it is a unit vector only if q is a unit quaternion.
		Vec<Three> direc = Vec.create(THREE, x, y, z);
		return new AxisAngle(direc, angle);
	}

	/**
	 * Callers must pass a unit axis. create normalizes its axis, and the constants already use
	 * unit axes.
	 */
	private AxisAngle(Vec<Three> axis, double angle) {
		this.axis = axis;
		this.angle = angle;
	}

	@Override
	protected Mat<Three, Three> createRotationMatrix() {
		// This is the axis-angle rotation matrix with t = 1 - cos, and it is valid only for a unit
		// axis. For example, the z axis at 90 degrees gives c=0, s=1, t=1 and rows (0,-1,0),
		// (1,0,0), (0,0,1). They are handed over as columns, since RotationHelper multiplies a row
		// vector by the matrix, which needs the transpose.
		double c = Math.cos(Math.toRadians(angle));
		double s = Math.sin(Math.toRadians(angle));
		double t = 1 - c;

		double x = axis.getElement(0);
		double y = axis.getElement(1);
		double z = axis.getElement(2);

		return Mat.create(THREE, THREE, COLUMN_MAJOR,
		        t * x * x + c, t * x * y - z * s, t * x * z + y * s, 
		        t * x * y + z * s, t * y * y + c, t * y * z - x * s, 
		        t * x * z - y * s, t * y * z + x * s, t * z * z + c);
	}

	@Override
	public boolean resembles(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (o instanceof AxisAngle) {
			AxisAngle a = (AxisAngle) o;
			// This folds angles into [0, 360). For example, -90 gives 270, 450 gives 90, and 0 and
			// 360 both give 0.
			double angle1 = ((a.angle % 360) + 360) % 360;
			double angle2 = ((angle % 360) + 360) % 360;
			boolean sameValues = a.axis.resembles(axis) && RoundingHelper.areValuesAlmostEqual(angle1, angle2);
			if(sameValues) {
				return true;
			}
			// Axis -a with angle 360-θ is the same rotation as axis a with angle θ, so this form
			// also counts as a match.
			return a.axis.resembles(VecHelper.negate(axis)) && RoundingHelper.areValuesAlmostEqual(angle1, (360.0 - angle2) % 360);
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
		} else if (o instanceof AxisAngle) {
			AxisAngle a = (AxisAngle) o;
			// This comparison is exact, with no tolerance and no angle wrapping, so 90 and 450
			// degrees are not equal here; resembles handles those cases.
			return a.axis.equals(axis) && (a.angle == angle);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		int hc = 13 * axis.hashCode();
		// Adding 0.0 turns -0.0 into 0.0, which equals treats as the same angle.
		return hc + 31 * Double.hashCode(angle + 0.0);
	}

	@Override
	public String toString() {
		return "axis-angle: {axis=" + axis.toString() + ", angle=" + angle + "}";
	}

	/**
	 * @return the axis of rotation
	 */
	public Vec<Three> getAxis() {
		return axis;
	}

	/**
	 * @return the angle of rotation in degrees
	 */
	public double getAngle() {
		return angle;
	}

}
