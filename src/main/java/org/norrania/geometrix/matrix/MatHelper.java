package org.norrania.geometrix.matrix;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.OneMin;

/**
 * Contains basic mathematical operations and additional helper methods which are useful
 * when working with matrices.
 */
public final class MatHelper {
	
	private MatHelper() {}
	
	/**
	 * Multiplies the specified matrix with a scalar.
	 * 
	 * @param m The matrix
	 * @param s The scalar to multiply the matrix with
	 * @param <R> The row-dimension of the matrix
	 * @param <C> The column-dimension of the matrix
	 * @return The product of both arguments, a new matrix
	 * @throws NullPointerException if the matrix is null
	 * @throws IllegalArgumentException if the scalar is not a finite number
	 * @throws IllegalArgumentException if the resulting matrix is infinite
	 */
	public static <R extends OneMin, C extends OneMin> Mat<R, C> multiply(Mat<R, C> m, double s) {
		// orElseThrow turns the empty overflow result into an IllegalArgumentException. Null and
		// scalar errors raised by multiplyOptional pass through unchanged.
		return multiplyOptional(m, s).orElseThrow(() -> new IllegalArgumentException("An element of the"
				+ " resulting matrix is infinite"));
	}
	
	/**
	 * Multiplies the specified matrix with a scalar.
	 * <p>
	 * An empty optional will be returned, if the resulting matrix would be infinite.
	 * 
	 * @param m The matrix
	 * @param s The scalar to multiply the matrix with
	 * @param <R> The row-dimension of the matrix
	 * @param <C> The column-dimension of the matrix
	 * @return An optional describing the product of both arguments, a new matrix
	 * @throws NullPointerException if the matrix is null
	 * @throws IllegalArgumentException if the scalar is not a finite number
	 */
	public static <R extends OneMin, C extends OneMin> Optional<Mat<R, C>> multiplyOptional(
			Mat<R, C> m, double s) {
		Objects.requireNonNull(m, "Matrix can't be null");
		// Checked before the loop, so an invalid scalar throws rather than producing an empty
		// result. The same holds in divideOptional.
		if(Double.isInfinite(s) || Double.isNaN(s)) {
			throw new IllegalArgumentException("Invalid value for scalar: " + s);
		}
		
		// create a new array to store the product of the scalar and the matrix
		double[][] values = new double[m.getRowDimension().getCount()]
				[m.getColumnDimension().getCount()];
		
		// iterate over the matrix and multiply each value with the scalar
		for(int row = 0; row < m.getRowDimension().getCount(); ++row) {
			for(int column = 0; column < m.getColumnDimension().getCount(); ++column) {
				double value = m.getElement(row, column) * s;
				// Two finite factors can overflow to infinity, for example 1e200 * 1e200, but they
				// never give NaN. So only infinity needs checking.
				if(Double.isInfinite(value)) {
					return Optional.empty();
				}
				// Filled in plain [row][column] order. Mat.create(double[][]) transposes it into
				// the matrix's own storage.
				values[row][column] = value;
			}
		}
		// instantiate and return the resulting, new matrix
		return Optional.of(Mat.create(values));
	}
	
	/**
	 * Multiplies both matrices with each other and returns the product.
	 * <p>
	 * If both matrices are not of the same dimension, elements which can't be mapped will be
	 * interpreted as zero, therefore calculations can still be performed on all others.
	 * 
	 * @param m1 The first matrix
	 * @param m2 The second matrix
	 * @param <R1> The row-dimension of the first matrix
	 * @param <C1> The column-dimension of the first matrix
	 * @param <R2> The row-dimension of the second matrix
	 * @param <C2> The column-dimension of the second matrix
	 * @return The product of both arguments, a new matrix
	 * @throws NullPointerException if any matrix is null
	 * @throws IllegalArgumentException if the resulting matrix is infinite
	 */
	public static <R1 extends OneMin, C1 extends OneMin, R2 extends OneMin, C2 extends OneMin>
			Mat<R1, C2> multiply(Mat<R1, C1> m1, Mat<R2, C2> m2) {
		// Only the empty overflow result becomes an IllegalArgumentException here. Null checks
		// happen inside multiplyOptional.
		return multiplyOptional(m1, m2).orElseThrow(() -> new IllegalArgumentException("An element of the"
				+ " resulting matrix is infinite"));
	}
	
	/**
	 * Multiplies both matrices with each other and returns the product.
	 * <p>
	 * If both matrices are not of the same dimension, elements which can't be mapped will be
	 * interpreted as zero, therefore calculations can still be performed on all others.
	 * <p>
	 * An empty optional will be returned, if the resulting matrix would be infinite.
	 * 
	 * @param m1 The first matrix
	 * @param m2 The second matrix
	 * @param <R1> The row-dimension of the first matrix
	 * @param <C1> The column-dimension of the first matrix
	 * @param <R2> The row-dimension of the second matrix
	 * @param <C2> The column-dimension of the second matrix
	 * @return An optional describing the product of both arguments, a new matrix
	 * @throws NullPointerException if any matrix is null
	 */
	public static <R1 extends OneMin, C1 extends OneMin, R2 extends OneMin, C2 extends OneMin>
			Optional<Mat<R1, C2>> multiplyOptional(Mat<R1, C1> m1, Mat<R2, C2> m2) {
		Objects.requireNonNull(m1, "First matrix can't be null");
		Objects.requireNonNull(m2, "Second matrix can't be null");
		
		// define a new array for the product matrix
		double[][] values = new double[m1.getRowDimension().getCount()]
				[m2.getColumnDimension().getCount()];
		
		int inner = Math.max(m1.getColumnDimension().getCount(), m2.getRowDimension().getCount());
		// iterate over the elements of both matrices and multiply them with each other
		for(int row = 0; row < m1.getRowDimension().getCount(); ++row) {
			for(int column = 0; column < m2.getColumnDimension().getCount(); ++column) {
				// row-column-multiplication: the sum over k of m1[row][k] * m2[k][column]
				double value = 0;
				for(int k = 0; k < inner; ++k) {
					// an element outside either matrix is interpreted as zero
					double m1Value = k < m1.getColumnDimension().getCount() ? m1.getElement(row, k) : 0;
					double m2Value = k < m2.getRowDimension().getCount() ? m2.getElement(k, column) : 0;
					value += m1Value * m2Value;
				}
				// The factors are finite matrix elements. A sum of overflowing terms of opposite
				// signs gives NaN, so both are caught.
				if(Double.isInfinite(value) || Double.isNaN(value)) {
					return Optional.empty();
				}
				values[row][column] = value;
			}
		}
		// return a new matrix which represents the product of both arguments
		return Optional.of(Mat.create(values));
	}
	
	/**
	 * Divides the specified matrix by a scalar.
	 * 
	 * @param m The matrix
	 * @param s The scalar to divide the matrix by
	 * @param <R> The row-dimension of the matrix
	 * @param <C> The column-dimension of the matrix
	 * @return The quotient by dividing the specified matrix by the scalar, a new matrix
	 * @throws NullPointerException if the specified matrix is null
	 * @throws IllegalArgumentException if the scalar is not a finite number
	 * @throws IllegalArgumentException if the resulting matrix is infinite
	 */
	public static <R extends OneMin, C extends OneMin> Mat<R, C> divide(Mat<R, C> m, double s) {
		// An empty result from divideOptional, including a zero scalar with a nonzero element,
		// becomes an IllegalArgumentException.
		return divideOptional(m, s).orElseThrow(() -> new IllegalArgumentException("An element of the"
				+ " resulting matrix is infinite"));
	}
	
	/**
	 * Divides the specified matrix by a scalar.
	 * <p>
	 * An empty optional will be returned, if the resulting matrix would be infinite.
	 * 
	 * @param m The matrix
	 * @param s The scalar to divide the matrix by
	 * @param <R> The row-dimension of the matrix
	 * @param <C> The column-dimension of the matrix
	 * @return An optional describing the quotient by dividing the specified matrix by the scalar,
	 * a new matrix
	 * @throws NullPointerException if the specified matrix is null
	 * @throws IllegalArgumentException if the scalar is not a finite number
	 */
	public static <R extends OneMin, C extends OneMin> Optional<Mat<R, C>> divideOptional(
			Mat<R, C> m, double s) {
		Objects.requireNonNull(m, "Matrix can't be null");
		if(Double.isInfinite(s) || Double.isNaN(s)) {
			throw new IllegalArgumentException("Invalid value for scalar: " + s);
		}
		
		// define a new array to store the quotient
		double[][] values = new double[m.getRowDimension().getCount()]
				[m.getColumnDimension().getCount()];
		
		// iterate over the elements of the matrix and divide them by the scalar
		for(int row = 0; row < m.getRowDimension().getCount(); ++row) {
			for(int column = 0; column < m.getColumnDimension().getCount(); ++column) {
				// A zero scalar turns any nonzero element into an infinity, so the result is
				// empty. If every element is zero, each becomes NaN, and the Mat constructor
				// throws an IllegalArgumentException.
				double value = m.getElement(row, column) / s;
				// A finite scalar below 1 in magnitude can still overflow, for example 1e308 /
				// 1e-10. NaN only arises from the zero case.
				if(Double.isInfinite(value)) {
					return Optional.empty();
				}
				values[row][column] = value;
			}
		}
		// instantiate and return the new matrix
		return Optional.of(Mat.create(values));
	}
	
	/**
	 * Returns an equivalently backed array of the provided matrix.
	 * The backed array must be of the dimension of rows times columns.
	 * 
	 * @param m The matrix to convert
	 * @param order Specifies how the elements should be ordered inside the array
	 * @return An equivalently backed array
	 * @throws NullPointerException if either parameter is null
	 */
	public static <R extends OneMin, C extends OneMin> double[] toArray(Mat<R, C> m,
			Mat.ElementOrder order) {
		Objects.requireNonNull(m, "Matrix can't be null");
		Objects.requireNonNull(order, "Element order can't be null");
		
		// create an array with a size filling the matrix' elements
		double[] values = new double[m.getRowDimension().getCount()
				* m.getColumnDimension().getCount()];
		// iterate and fill the array with the elements
		for(int row = 0; row < m.getRowDimension().getCount(); ++row) {
			// Every (row, column) pair maps to a distinct index below rows times columns, so the
			// array is filled completely. It is a new array, so writing to it does not change the
			// matrix.
			for(int column = 0; column < m.getColumnDimension().getCount(); ++column) {
				values[order.getIndex(row, column, m.getRowDimension().getCount(),
						m.getColumnDimension().getCount())] = m.getElement(row, column);
			}
		}
		return values;
	}
}
