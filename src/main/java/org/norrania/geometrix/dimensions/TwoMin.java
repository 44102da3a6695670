package org.norrania.geometrix.dimensions;

/**
 * A dimension with at least two elements.
 */
public interface TwoMin extends OneMin {

}
