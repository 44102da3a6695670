package org.norrania.geometrix.dimensions;

/**
 * The three-dimensional space; its only instance is {@link Dimension#THREE}.
 */
public final class Three extends Dimension implements ThreeMin, ThreeMax {

	Three() {
		super(3);
	}
}
