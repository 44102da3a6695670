package org.norrania.geometrix.matrix;

import java.util.Arrays;
import java.util.Objects;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Four;
import org.norrania.geometrix.dimensions.One;
import org.norrania.geometrix.dimensions.OneMin;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.util.RoundingHelper;

/**
 * Represents an immutable, non-infinite matrix.
 * 
 * @param <R> The row-dimension
 * @param <C> The column-dimension
 */
public final class Mat<R extends OneMin, C extends OneMin> extends GeometrixObject {
	
	/**
	 * Returns a matrix built from the two-dimensional array. Indices of elements
	 * correspond to [row-dimension][column-dimension].
	 * 
	 * @param values The element array
	 * @return A matrix
	 */
	static <R extends OneMin, C extends OneMin> Mat<R, C> create(double[][] values) {
		// the matrix stores its elements as [column][row]
		double[][] elements = new double[values[0].length][values.length];
		// The values must have at least one row and be rectangular. The column count comes from
		// values[0], so an empty array or a shorter later row throws
		// ArrayIndexOutOfBoundsException, and extra entries in a longer row are ignored.
		for(int row = 0; row < values.length; ++row) {
			for(int column = 0; column < values[0].length; ++column) {
				elements[column][row] = values[row][column];
			}
		}
		// R and C are not checked at runtime. They are right only if they match the sizes of the
		// array.
		return new Mat<>(Dimension.getDimension(values.length),
				Dimension.getDimension(values[0].length), elements);
	}
	
	/**
	 * Returns a matrix of zeroes with the specified row and column dimensions.
	 * 
	 * @param rowDim The row-dimension of the matrix
	 * @param columnDim The column-dimension of the matrix
	 * @return A matrix
	 */
	public static <R extends OneMin, C extends OneMin> Mat<R, C> zero(R rowDim, C columnDim) {
		// A new double array holds only zeros, so the length alone defines the matrix.
		return create(rowDim, columnDim, ElementOrder.ROW_MAJOR, new double[rowDim.getCount()
				* columnDim.getCount()]);
	}
	
	/**
	 * Returns a (1x1) matrix with the specified element. The value of the element must be finite.
	 * 
	 * @param order The element order used to construct the matrix
	 * @param element The single element
	 * @return A matrix
	 * @throws NullPointerException if the element order is null
	 * @throws IllegalArgumentException if the specified element value is not a finite number
	 */
	public static Mat<One, One> oneByOne(ElementOrder order, double element) {
		// The single element becomes a one-element varargs array, which matches the 1x1 size check
		// in create.
		return create(Dimension.ONE, Dimension.ONE, order, element);
	}
	
	/**
	 * Returns a (2x2) matrix filled with the specified elements. The value of each element must be
	 * finite.
	 * 
	 * @param order The element order used to construct the matrix
	 * @param elements The four elements of the matrix
	 * @return A matrix
	 * @throws NullPointerException if the element order or elements are null
	 * @throws IllegalArgumentException if any specified element value is not a finite number
	 */
	public static Mat<Two, Two> twoByTwo(ElementOrder order, double...elements) {
		// An element count other than four is rejected by create with an IllegalArgumentException.
		// The same rule applies with nine and sixteen in the larger factories.
		return create(Dimension.TWO, Dimension.TWO, order, elements);
	}
	
	/**
	 * Returns a (3x3) matrix filled with the specified elements. The value of each element must be
	 * finite.
	 * 
	 * @param order The element order used to construct the matrix
	 * @param elements The nine elements of the matrix
	 * @return A matrix
	 * @throws NullPointerException if the element order or elements are null
	 * @throws IllegalArgumentException if any specified element value is not a finite number
	 */
	public static Mat<Three, Three> threeByThree(ElementOrder order, double...elements) {
		return create(Dimension.THREE, Dimension.THREE, order, elements);
	}
	
	/**
	 * Returns a (4x4) matrix filled with the specified elements. The value of each element must be
	 * finite.
	 * 
	 * @param order The element order used to construct the matrix
	 * @param elements The sixteen elements of the matrix
	 * @return A matrix
	 * @throws NullPointerException if the element order or elements are null
	 * @throws IllegalArgumentException if any specified element value is not a finite number
	 */
	public static Mat<Four, Four> fourByFour(ElementOrder order, double...elements) {
		return create(Dimension.FOUR, Dimension.FOUR, order, elements);
	}
	
	/**
	 * Returns an identity matrix with the specified dimension.
	 * 
	 * @param dim The dimension of the identity matrix
	 * @return An identity matrix
	 * @throws NullPointerException if the dimension is null
	 */
	public static <D extends OneMin> Mat<D, D> identity(D dim) {
		Objects.requireNonNull(dim, "Dimension must be not null");
		
		double[] elements = new double[dim.getCount() * dim.getCount()];
		for(int i = 0; i < dim.getCount(); ++i) {
			// On the diagonal row equals column, so either element order gives the index i * n +
			// i. For example, i = 1 in a 3x3 matrix gives index 4.
			elements[ElementOrder.ROW_MAJOR.getIndex(i, i, dim.getCount(), dim.getCount())] = 1;
		}
		return create(dim, dim, ElementOrder.ROW_MAJOR, elements);
	}
	
	/**
	 * Returns a matrix backed by the specified element array.
	 * 
	 * @param rowDim The row-dimension of the matrix
	 * @param columnDim The column-dimension of the matrix
	 * @param order The element order specifying how to interpret the given array
	 * @param elements The element array
	 * @param <R> The row-dimension of the matrix
	 * @param <C> The column-dimension of the matrix
	 * @return A matrix
	 * @throws NullPointerException if any parameter is null
	 * @throws IllegalArgumentException if the length of the element array does not equal
	 * the row-dimension count times column-dimension count
	 */
	public static <R extends OneMin, C extends OneMin> Mat<R, C> create(R rowDim, C columnDim,
			ElementOrder order, double...elements) {
		Objects.requireNonNull(rowDim, "Row-dimension can't be null");
		Objects.requireNonNull(columnDim, "Column-dimension can't be null");
		Objects.requireNonNull(order, "The element order must be not null");
		Objects.requireNonNull(elements, "Element array can't be null");
		
		// Checked before the copy loop, so a wrong-sized array fails with this message rather than
		// an index exception partway through.
		if(rowDim.getCount() * columnDim.getCount() != elements.length) {
			throw new IllegalArgumentException("The row-dimension and column-dimension"
					+ "don't match the size of the element array");
		}
		
		// create a new array to store the matrix values
		double[][] newValues = new double[columnDim.getCount()][rowDim.getCount()];
		
		// iterate over the matrix and fill it with the specified elements
		for(int row = 0; row < rowDim.getCount(); ++row) {
			// Reads the flat array through the order's index and writes the transposed storage.
			// The constructor then validates every element.
			for(int column = 0; column < columnDim.getCount(); ++column) {
				// get the element, based on the specified element order
				newValues[column][row] = elements[order.getIndex(row, column, rowDim.getCount(),
						columnDim.getCount())];
			}
		}
		
		// instantiate the new matrix
		return new Mat<>(rowDim, columnDim, newValues);
	}
	
	/**
	 * A matrix element order describes the type of interpreting a matrix' inner array
	 * from an outside point of view. This is mainly necessary due to the fact that
	 * this matrix interpret their related inner two-dimensional array as [column-dimension]
	 * [row-dimension].
	 * <p> Row-major order indicates a flat interpretation of a matrix. Because we're using
	 * a two-dimensional array, a single index has to be calculated which would then reference
	 * a flattened, row-major matrix. The same applies to the column-major order
	 * 
	 * @see ElementOrder#ROW_MAJOR
	 * @see ElementOrder#COLUMN_MAJOR
	 */
	public static abstract class ElementOrder {
		
		/**
		 * Read a matrix flat and in row-major order.
		 */
		public final static ElementOrder ROW_MAJOR = new ElementOrder() {
			
			@Override
			protected int getIndex(int row, int column, int rowSize, int columnSize) {
				return row * columnSize + column;
			}
		};
		
		/**
		 * Read a matrix flat and in column-major order.
		 */
		public final static ElementOrder COLUMN_MAJOR = new ElementOrder() {
			
			@Override
			protected int getIndex(int row, int column, int rowSize, int columnSize) {
				return column * rowSize + row;
			}
		};
		
		/**
		 * The constructor is private, so ROW_MAJOR and COLUMN_MAJOR are the only element orders.
		 */
		private ElementOrder() {}
		
		/**
		 * Calculates and returns the array index of the specified row and column.
		 * 
		 * @param row The row of the element
		 * @param column The column of the element
		 * @param rowSize The row-dimension size of the backed matrix
		 * @param columnSize The column-dimension size of the backed matrix
		 * @return The index in the referenced array
		 */
		protected abstract int getIndex(int row, int column, int rowSize, int columnSize);
	}
	
	private final R rowDim;
	private final C columnDim;
	
	/**
	 * Stored transposed as [column][row], so every access must index elements[column][row]. Only
	 * the two create methods call the constructor, and both pass freshly built arrays, so no
	 * caller holds a reference to this array.
	 */
	private final double[][] elements;
	
	private Mat(R rowDim, C columnDim, double[][] elements) {
		// check the elements - we allow only finite matrices
		for(int row = 0; row < rowDim.getCount(); ++row) {
			for(int column = 0; column < columnDim.getCount(); ++column) {
				double value = elements[column][row];
				// NaN and both infinities are rejected. The message reports the position as
				// [row][column], even though storage is transposed.
				if(Double.isInfinite(value) || Double.isNaN(value)) {
					throw new IllegalArgumentException("The matrix element at [" + row + "]["
							+ column + "] is invalid.");
				}
			}
		}
		this.rowDim = rowDim;
		this.columnDim = columnDim;
		this.elements = elements;
	}
	
	/**
	 * Returns the value of the element at [row][column].
	 * 
	 * @param row The row of the element
	 * @param column The column of the element
	 * @return The value of the element
	 */
	public double getElement(int row, int column) {
		// The bounds are checked here so the IndexOutOfBoundsException names the offending
		// argument, rather than coming from the swapped indices of the transposed storage.
		if(row >= rowDim.getCount() || row < 0) {
			throw new IndexOutOfBoundsException("Row parameter is out of bounds. Allowed: 0-"
					+ (rowDim.getCount() - 1) + ", but was " + row);
		}
		if(column >= columnDim.getCount() || column < 0) {
			throw new IndexOutOfBoundsException("Column parameter is out of bounds. Allowed: 0-"
					+ (columnDim.getCount() - 1) + ", but was " + column);
		}
		
		return elements[column][row];
	}
	
	/**
	 * @see GeometrixObject#resembles(Object).
	 */
	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}
		
		if(getClass().isInstance(o)) {
			Mat<?, ?> mat = (Mat<?, ?>) o;
			// The dimensions are compared first, so the element loop cannot index past the other
			// matrix.
			if(!mat.rowDim.equals(rowDim) || !mat.columnDim.equals(columnDim)) {
				return false;
			}
			
			for(int row = 0; row < rowDim.getCount(); ++row) {
				for(int column = 0; column < columnDim.getCount(); ++column) {
					double m1Value = getElement(row, column);
					double m2Value = mat.getElement(row, column);
					// Tolerant comparison, unlike equals: values that differ only by rounding
					// still resemble each other.
					if(!RoundingHelper.areValuesAlmostEqual(m1Value, m2Value)) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * @see GeometrixObject#equals(Object).
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(o == this) {
			return true;
		}
		
		if(getClass().isInstance(o)) {
			Mat<?, ?> mat = (Mat<?, ?>) o;
			// This is exact: Arrays.deepEquals compares doubles like Double.equals. So 0.0 and
			// -0.0 differ, and a matrix holding -0.0 is not equal to zero(), though it resembles
			// it.
			return rowDim.equals(mat.rowDim) && columnDim.equals(mat.columnDim)
					&& Arrays.deepEquals(elements, mat.elements);
		}
		return false;
	}
	
	/**
	 * @see GeometrixObject#hashCode().
	 */
	@Override
	public int hashCode() {
		// The dimensions are left out of the hash. Equal matrices still get equal hashes, because
		// equals also requires deeply equal element arrays.
		return Arrays.deepHashCode(elements);
	}
	
	/**
	 * @see GeometrixObject#toString().
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// insert each row in square brackets
		for(int row = 0; row < rowDim.getCount(); ++row) {
			b.append('[');
			for(int column = 0; column < columnDim.getCount(); ++column) {
				double value = elements[column][row];
				b.append(value);
				b.append(',');
			}
			b.deleteCharAt(b.length() - 1);
			b.append(']');
		}
		return b.toString();
	}
	
	/**
	 * Returns the row-dimension of this matrix.
	 * 
	 * @return The row-dimension
	 */
	public R getRowDimension() {
		return rowDim;
	}
	
	/**
	 * Returns the column-dimension of this matrix.
	 * 
	 * @return The column-dimension
	 */
	public C getColumnDimension() {
		return columnDim;
	}
}
