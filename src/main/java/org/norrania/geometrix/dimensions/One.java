package org.norrania.geometrix.dimensions;

/**
 * The one-dimensional space; its only instance is {@link Dimension#ONE}.
 */
public final class One extends Dimension implements ThreeMax {

	One() {
		super(1);
	}
}
