/*
 * Places a shape in the plane by rotating local coordinates counter-clockwise by an angle in
 * degrees about the origin, then translating. Global-to-local conversion undoes these steps in
 * reverse order, so getLocalPoint(getGlobalPoint(p)) gives back p up to rounding. Directions are
 * only rotated. equals compares fields exactly, while resembles allows rounding differences.
 */
package org.norrania.geometrix.shape.flat.alignment;

import java.util.Objects;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

public final class FlatAlignment extends Alignment<Two> {

	/**
	 * Zero translation and zero rotation, so local and global coordinates coincide.
	 */
	public static final FlatAlignment NO_ALIGNMENT = new FlatAlignment(Vec.create(Dimension.TWO, 0, 0), 0);
	
	private final Vec<Two> translation;
	private final double rotation;

	/**
	 * Any finite rotation is accepted; 450 maps points like 90, because only its sine and cosine
	 * are used, yet the two alignments are not equal.
	 */
	public FlatAlignment(Vec<Two> translation, double rotation) {
		super(Dimension.TWO);
		Objects.requireNonNull(translation, "Translation vector must be not null");
		if (!Vec.isInObjectSpace(translation)) {
			throw new IllegalArgumentException("Translation vector must lie inside the object space");
		}
		if (Double.isInfinite(rotation) || Double.isNaN(rotation)) {
			throw new IllegalArgumentException("Invalid rotation value: " + rotation);
		}
		this.translation = translation;
		this.rotation = rotation;
	}
	
	@Override
	public Vec<Two> getLocalPoint(Vec<Two> point) {
		Objects.requireNonNull(point, "Global point can't be null");
		if (!Vec.isInObjectSpace(point)) {
			throw new IllegalArgumentException("Global point must lie inside the object space");
		}
		// Inverse of getGlobalPoint: undo the translation, then the rotation
		return rotatePoint(VecHelper.subtract(point, translation), -rotation);
	}

	@Override
	public Vec<Two> getGlobalPoint(Vec<Two> point) {
		Objects.requireNonNull(point, "Local point can't be null");
		if (!Vec.isInObjectSpace(point)) {
			throw new IllegalArgumentException("Local point must lie inside the object space");
		}
		// Rotate first, then translate: with rotation 90 and translation (1, 0), local (1, 0)
		// becomes (0, 1), then (1, 1).
		return VecHelper.add(rotatePoint(point, rotation), translation);
	}

	@Override
	public Vec<Two> getLocalDirection(Vec<Two> direction) {
		Objects.requireNonNull(direction, "Global direction can't be null");
		// Unlike the point methods, directions are not checked against object space.
		return rotatePoint(direction, -rotation);
	}

	@Override
	public Vec<Two> getGlobalDirection(Vec<Two> direction) {
		Objects.requireNonNull(direction, "Local direction can't be null");
		return rotatePoint(direction, rotation);
	}
	
	/**
	 * Math.cos(Math.toRadians(90)) is not exactly zero, so even right-angle rotations carry tiny
	 * rounding errors.
	 */
	private Vec<Two> rotatePoint(Vec<Two> point, double rot) {
		double rad = Math.toRadians(rot);		
		double nx = Math.cos(rad) * point.getElement(0) - Math.sin(rad) * point.getElement(1);
		double ny = Math.sin(rad) * point.getElement(0) + Math.cos(rad) * point.getElement(1);
		return Vec.two(nx, ny);
	}
	
	@Override
	public boolean resembles(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof FlatAlignment) {
			FlatAlignment a = (FlatAlignment) o;
			// Rotations are compared as plain degree values, not modulo 360.
			return a.translation.resembles(translation) && RoundingHelper.areValuesAlmostEqual(a.rotation, rotation);
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof FlatAlignment) {
			FlatAlignment a = (FlatAlignment) o;
			return a.translation.equals(translation) && a.rotation == rotation;
		}
		return false;
	}
	
	/**
	 * Uses the same two fields as equals. Adding 0.0 turns -0.0 into 0.0, which equals treats as
	 * the same rotation.
	 */
	@Override
	public int hashCode() {
		return 13 * translation.hashCode()
				+ 31 * Double.hashCode(rotation + 0.0);
	}
	
	@Override
	public String toString() {
		return "flat alignment: {" + "translation: " + translation + ", rotation: " + rotation + "}";
	}
}
