package org.norrania.geometrix.dimensions;

/**
 * The two-dimensional space; its only instance is {@link Dimension#TWO}.
 */
public final class Two extends Dimension implements TwoMin, ThreeMax {

	Two() {
		super(2);
	}
}
