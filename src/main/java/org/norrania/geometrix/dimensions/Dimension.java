package org.norrania.geometrix.dimensions;

/**
 * The number of elements of a vector, or of a matrix' rows or columns. The constants are the
 * only instances, so dimensions compare by identity.
 */
public abstract class Dimension implements OneMin {

	public static final One ONE = new One();

	public static final Two TWO = new Two();

	public static final Three THREE = new Three();

	public static final Four FOUR = new Four();

	private final int count;

	/**
	 * Package-private, so the four subclasses are the only dimensions.
	 */
	Dimension(int count) {
		this.count = count;
	}

	/**
	 * @param count the number of elements, 1 to 4
	 * @return the dimension constant with that count
	 * 
	 * @exception IllegalArgumentException if no dimension has that count
	 */
	@SuppressWarnings("unchecked")
	public static <D extends OneMin> D getDimension(int count) {
		switch(count) {
		case 1:
			return (D) ONE;
		case 2:
			return (D) TWO;
		case 3:
			return (D) THREE;
		case 4:
			return (D) FOUR;
		default:
			throw new IllegalArgumentException("No dimension with count " + count);
		}
	}

	@Override
	public int getCount() {
		return count;
	}
}
