/*
 * Places a flat shape on a plane in three-dimensional space by handing every point and direction
 * conversion to a PlaneCoordinateSystem. Equality, resemblance, hashing and the string form all
 * depend on that coordinate system alone. Unlike FlatAlignment, this class runs no null or
 * object-space checks on the vectors it converts.
 */
package org.norrania.geometrix.shape.flat.alignment;

import java.util.Objects;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.plane.PlaneCoordinateSystem;
import org.norrania.geometrix.vector.Vec;

public final class PlaneAlignment extends Alignment<Three> {
	
	private final PlaneCoordinateSystem coordinateSystem;
	
	/**
	 * The dimension is fixed to THREE, and a null coordinate system is rejected at once.
	 */
	public PlaneAlignment(PlaneCoordinateSystem coordinateSystem) {
		super(Dimension.THREE);
		Objects.requireNonNull(coordinateSystem, "Coordinate system must be not null");
		this.coordinateSystem = coordinateSystem;
	}
	
	@Override
	public Vec<Two> getLocalPoint(Vec<Three> point) {
		return coordinateSystem.getLocalPoint(point);
	}

	@Override
	public Vec<Three> getGlobalPoint(Vec<Two> point) {
		return coordinateSystem.getGlobalPoint(point);
	}

	@Override
	public Vec<Two> getLocalDirection(Vec<Three> direction) {
		return coordinateSystem.getLocalDirection(direction);
	}

	@Override
	public Vec<Three> getGlobalDirection(Vec<Two> direction) {
		return coordinateSystem.getGlobalDirection(direction);
	}
	
	@Override
	public boolean resembles(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (o instanceof PlaneAlignment) {
			PlaneAlignment a = (PlaneAlignment) o;
			return a.coordinateSystem.resembles(coordinateSystem);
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
		if (o instanceof PlaneAlignment) {
			PlaneAlignment a = (PlaneAlignment) o;
			return a.coordinateSystem.equals(coordinateSystem);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 31 * coordinateSystem.hashCode();
	}
	
	@Override
	public String toString() {
		return "plane alignment: {coordinate system: " + coordinateSystem + "}";
	}


}
