package org.norrania.geometrix.dimensions;

/**
 * A dimension with at least one element.
 */
public interface OneMin {

	/**
	 * @return the number of elements of the dimension
	 */
	int getCount();
}
