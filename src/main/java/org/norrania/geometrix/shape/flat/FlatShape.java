/*
 * Pairs a two-dimensional shape model with an alignment that places it in a two- or
 * three-dimensional space. A point test maps the global point into the model's local plane through
 * the alignment. It then rejects the point if Vec.isInObjectSpace fails for the local point, and
 * otherwise lets the model decide.
 */
package org.norrania.geometrix.shape.flat;

import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.shape.flat.alignment.Alignment;
import org.norrania.geometrix.vector.Vec;

public abstract class FlatShape<M extends FlatShapeModel, D extends TwoMin & ThreeMax, A extends Alignment<D>>
extends GeometrixObject {

	protected final M model;
	protected final A alignment;
	
	public FlatShape(M model, A alignment) {
		this.model = model;
		this.alignment = alignment;
	}

	/**
	 * With a FlatAlignment, a global point outside object space makes getLocalPoint throw
	 * IllegalArgumentException rather than this method returning false.
	 */
	public final boolean isPointOnModel(Vec<D> point) {
		Objects.requireNonNull(point, "Point must be not null");
		Vec<Two> local = alignment.getLocalPoint(point);
		if (!Vec.isInObjectSpace(local)) {
			return false;
		}
		return model.isPointOnModel(local);
	}
	
	public final M getModel() {
		return model;
	}
	public final A getAlignment() {
		return alignment;
	}
	
	public final D getDimension() {
		return alignment.getDimension();
	}
}
