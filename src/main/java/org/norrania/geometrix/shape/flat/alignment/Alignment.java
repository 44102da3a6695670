/*
 * Maps between a shape's local two-dimensional coordinates and the D-dimensional space it is
 * placed in, separately for points and directions. The package-private constructor means only
 * classes in this package can extend it.
 */
package org.norrania.geometrix.shape.flat.alignment;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.vector.Vec;

public abstract class Alignment<D extends TwoMin> extends GeometrixObject {

	private final D dimension;
	
	Alignment(D dimension) {
		this.dimension = dimension;
	}
	
	public abstract Vec<Two> getLocalPoint(Vec<D> point);
	
	public abstract Vec<D> getGlobalPoint(Vec<Two> point);
	
	/**
	 * Directions are converted without the positional offset that point conversions apply.
	 */
	public abstract Vec<Two> getLocalDirection(Vec<D> direction);
	
	public abstract Vec<D> getGlobalDirection(Vec<Two> direction);
	
	public final D getDimension() {
		return dimension;
	}
}
