package org.norrania.geometrix.dimensions;

/**
 * A dimension with at least three elements.
 */
public interface ThreeMin extends TwoMin {

}
