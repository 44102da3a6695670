package org.norrania.geometrix.dimensions;

/**
 * A dimension with at most three elements.
 */
public interface ThreeMax {

}
