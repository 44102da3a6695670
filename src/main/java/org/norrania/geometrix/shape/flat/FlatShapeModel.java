/*
 * Base for two-dimensional shape models: stores an area fixed at construction and leaves the local
 * containment test to subclasses.
 */
package org.norrania.geometrix.shape.flat;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.vector.Vec;

public abstract class FlatShapeModel extends GeometrixObject {

	private final double area;
	
	public FlatShapeModel(double area) {
		this.area = area;
	}

	/**
	 * Receives points already converted to local coordinates by FlatShape.isPointOnModel.
	 */
	protected abstract boolean isPointOnModel(Vec<Two> point);
	
	public final double getArea() {
		return area;
	}
}
