package org.norrania.geometrix.dimensions;

/**
 * The four-dimensional space; its only instance is {@link Dimension#FOUR}.
 */
public final class Four extends Dimension implements ThreeMin {

	Four() {
		super(4);
	}
}
