package org.norrania.geometrix.vector;

import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.OneMin;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.matrix.Mat;

/**
 * An immutable class that allows operations for the {@link Vec} class.
 * 
 * @see Vec
 */
public final class VecHelper {
	
	private VecHelper() {
		
	}

	public static <D extends OneMin> Vec<D> add(Vec<D> vec1, Vec<D> vec2) {
		Optional<Vec<D>> add = addOptional(vec1, vec2);
		return add.orElseThrow(() -> new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec1 the first {@code Vec}, must be not null
	 * @param vec2 the second {@code Vec}, must be not null
	 * @return the sum of {@code vec1} and {@code vec2}, empty if the resulting 
	 * {@code Vec} lies outside of the vector space
	 * 
	 * @exception NullPointerException
	 */
	public static <D extends OneMin> Optional<Vec<D>> addOptional(Vec<D> vec1, Vec<D> vec2) {
		Objects.requireNonNull(vec1, "First vector can't be null");
		Objects.requireNonNull(vec2, "Second vector can't be null");
		// The result takes vec1's element count, and the shared type D ties vec2 to the same
		// dimension.
		double[] newValues = new double[vec1.getDimension().getCount()];
		for(int i = 0; i < vec1.getDimension().getCount(); i++) {
			double newValue = vec1.getElement(i) + vec2.getElement(i);
			// Overflow to infinity returns empty rather than throwing. Only the non-Optional
			// wrapper turns that into IllegalArgumentException.
			if(Double.isInfinite(newValue)) {
				return Optional.empty();
			}
			newValues[i] =newValue;
		}
		// The dimension is derived again from the array length, which here is always vec1's count.
		return Vec.createOptional(newValues);
	}
	
	public static <D extends OneMin> Vec<D> subtract(Vec<D> vec1, Vec<D> vec2) {
		Optional<Vec<D>> subtract = subtractOptional(vec1, vec2);
		return subtract.orElseThrow(() -> 
		new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec1 the {@code Vec} to be subtracted by {@code vec2}, must be not null
	 * @param vec2 the {@code Vec} which subtracts {@code vec1}
	 * @return the difference between {@code vec1} and {@code vec2}, empty if the resulting 
	 * {@code Vec} lies outside of the vector space
	 * 
	 * @exception NullPointerException 
	 */
	public static <D extends OneMin> Optional<Vec<D>> subtractOptional(Vec<D> vec1, Vec<D> vec2) {
		Objects.requireNonNull(vec1, "First vector can't be null");
		Objects.requireNonNull(vec2, "Second vector can't be null");
		double[] newValues = new double[vec1.getDimension().getCount()];
		for(int i = 0; i < vec1.getDimension().getCount(); i++) {
			double newValue = vec1.getElement(i) - vec2.getElement(i);
			if(Double.isInfinite(newValue)) {
				return Optional.empty();
			}
			newValues[i] =newValue;
		}
		return Vec.createOptional(newValues);
	}
	
	public static <D extends OneMin> Vec<D> multiply(Vec<D> vec, double s) {
		Optional<Vec<D>> multiply = multiplyOptional(vec, s);
		return multiply.orElseThrow(() -> 
		new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec the {@code Vec} to scale, must be not null
	 * @param s the scalar
	 * @return the scaled {@code Vec} or empty if the resulting {@code Vec} lies outside of 
	 * the vector space
	 * 
	 * @exception NullPointerException if {@code vec} is null
	 * @exception IllegalArgumentException if {@code s} is not valid
	 */
	public static <D extends OneMin> Optional<Vec<D>> multiplyOptional(Vec<D> vec, double s) {
		Objects.requireNonNull(vec, "Vector can't be null");
		// The scalar is checked first, since an infinite or NaN factor would turn finite elements
		// into infinity or NaN.
		if(Double.isInfinite(s) || Double.isNaN(s)) {
			throw new IllegalArgumentException("Invalid scalar for multiplication: " + s);
		}
		double[] newValues = new double[vec.getDimension().getCount()];
		for(int i = 0; i < vec.getDimension().getCount(); i++) {
			double mult = vec.getElement(i) * s;
			if(Double.isInfinite(mult)) {
				return Optional.empty();
			}
			newValues[i] = mult;
		}
		return Vec.createOptional(newValues);
	}
	
	public static <R extends OneMin, C extends OneMin> Vec<C> multiply(Vec<R> vec, Mat<R, C> mat) {
		Optional<Vec<C>> multiply = multiplyOptional(vec, mat);
		return multiply.orElseThrow(() -> 
		new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec the {@code Vec} to apply the matrix transformation from the left, must be not null
	 * @param mat the {@code Mat} which will transform the {@code Vec}, must be not null
	 * @return a new {@code Vec} transformed by the {@code Mat}. A transformed zero vector is possible.
	 * Empty if the resulting {@code Vec} lies outside of the vector space
	 * 
	 * @exception NullPointerException if {@code mat} or {@code vec} are null
	 */
	public static <R extends OneMin, C extends OneMin> Optional<Vec<C>> multiplyOptional(Vec<R> vec, Mat<R, C> mat) {
		Objects.requireNonNull(mat, "Matrix can't be null");
		Objects.requireNonNull(vec, "Vector can't be null");
		double[] newVecValues = new double[mat.getColumnDimension().getCount()];
		// Row vector times matrix: result element c is the sum over rows r of vec[r] * mat[r][c].
		// Example: (1,2) times [[3,4],[5,6]] gives (1*3+2*5, 1*4+2*6) = (13,16).
		for(int column = 0; column < mat.getColumnDimension().getCount(); column++) {
			double columnValue = 0;
			for(int row = 0; row < mat.getRowDimension().getCount(); row++) {
				double vecValue = vec.getElement(row);
				double matValue = mat.getElement(row, column);
				columnValue += vecValue * matValue;
			}
			// Checked only once the whole column is summed. An infinite sum returns empty.
			if(Double.isInfinite(columnValue)) {
				return Optional.empty();
			}
			newVecValues[column] = columnValue;
		}
		return Vec.createOptional(newVecValues);
	}
	
	public static <D extends OneMin> Vec<D> divide(Vec<D> vec, double s) {
		Optional<Vec<D>> divide = divideOptional(vec, s);
		return divide.orElseThrow(() -> 
		new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec the {@code Vec} to scale, must be not null
	 * @param s the scalar
	 * @return the scaled {@code Vec} or empty if the resulting {@code Vec} lies outside of the vector space
	 * 
	 * @exception NullPointerException if {@code vec} is null
	 * @exception IllegalArgumentException if {@code s} is not valid
	 */
	public static <D extends OneMin> Optional<Vec<D>> divideOptional(Vec<D> vec, double s) {
		Objects.requireNonNull(vec, "Vector can't be null");
		if(Double.isInfinite(s) || Double.isNaN(s)) {
			throw new IllegalArgumentException("Invalid scalar for division: " + s);
		}
		double[] newValues = new double[vec.getDimension().getCount()];
		for(int i = 0; i < vec.getDimension().getCount(); i++) {
			// With s = 0, a nonzero element gives infinity and the result is empty. 0 / 0 gives
			// NaN, which is not caught here, so an all-zero vector reaches createOptional and
			// throws IllegalArgumentException.
			double div = vec.getElement(i) / s;
			if(Double.isInfinite(div)) {
				return Optional.empty();
			}
			newValues[i] = div;
		}
		return Vec.createOptional(newValues);
	}
	
	public static Vec<Three> cross(Vec<Three> vec1, Vec<Three> vec2) {
		Optional<Vec<Three>> cross = crossOptional(vec1, vec2);
		return cross.orElseThrow(() -> 
		new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec1 the first {@code Vec}, must be not null
	 * @param vec2 the second {@code Vec}, must be not null
	 * @return the cross product of {@code vec1} and {@code vec2}, empty if one of the elements 
	 * is infinite
	 * 
	 * @exception NullPointerException
	 */
	public static Optional<Vec<Three>> crossOptional(Vec<Three> vec1, Vec<Three> vec2) {
		Objects.requireNonNull(vec1, "First vector can't be null");
		Objects.requireNonNull(vec2, "Second vector can't be null");
		// Each component is checked as soon as it is computed, so later ones are skipped once one
		// overflows. Example: (1,0,0) x (0,1,0) = (0,0,1).
		double x = vec1.getElement(1) * vec2.getElement(2) - vec1.getElement(2) * vec2.getElement(1);
		if(Double.isInfinite(x)) {
			return Optional.empty();
		}
		double y = vec1.getElement(2) * vec2.getElement(0) - vec1.getElement(0) * vec2.getElement(2);
		if(Double.isInfinite(y)) {
			return Optional.empty();
		}
		double z = vec1.getElement(0) * vec2.getElement(1) - vec1.getElement(1) * vec2.getElement(0);
		if(Double.isInfinite(z)) {
			return Optional.empty();
		}
		return Vec.createOptional(Dimension.THREE, x, y, z);
	}
	
	public static <D extends OneMin> double dot(Vec<D> vec1, Vec<D> vec2) {
		Optional<Double> dot = dotOptional(vec1, vec2);
		return dot.orElseThrow(() -> new IllegalArgumentException("Resulting vector lies outside of the vector space"));
	}
	
	/**
	 * @param vec1 the first {@code Vec}, must be not null
	 * @param vec2 the second {@code Vec}, must be not null
	 * @return the dot product of {@code vec1} and {@code vec2}, empty if the resulting 
	 * value is infinite
	 * 
	 * @exception NullPointerException
	 */
	public static <D extends OneMin> Optional<Double> dotOptional(Vec<D> vec1, Vec<D> vec2) {
		Objects.requireNonNull(vec1, "First vector can't be null");
		Objects.requireNonNull(vec2, "Second vector can't be null");
		double dot = 0;
		for(int i = 0; i < vec1.getDimension().getCount(); i++) {
			dot += vec1.getElement(i) * vec2.getElement(i);
		}
		// Only an infinite total is caught. Example: (1,2) · (3,4) = 3 + 8 = 11.
		if(Double.isInfinite(dot)) {
			return Optional.empty();
		}
		return Optional.of(dot);
	}
	
	/**
	 * @param vec the {@code Vec}, must be not null
	 * @return a new {@code Vec} negated of {@code vec}
	 */
	public static <D extends OneMin> Vec<D> negate(Vec<D> vec) {
		Objects.requireNonNull(vec, "Vector can't be null");
		double[] newValues = new double[vec.getDimension().getCount()];
		for(int i = 0; i < vec.getDimension().getCount(); i++) {
			// Negating finite values cannot overflow, so the throwing create is used.
			newValues[i] = -vec.getElement(i);
		}
		return Vec.create(vec.getDimension(), newValues);
	}
	
	public static double calculateLength(Vec<?> vec) {
		Objects.requireNonNull(vec, "Vector can't be null");
		return VecLengthHelper.calculateLength(vec.getValues());
	}
	
	public static <D extends OneMin> double calculateAngleBetween(Vec<D> vec1, Vec<D> vec2) {
		Objects.requireNonNull(vec1, "First vector can't be null");
		Objects.requireNonNull(vec2, "Second vector can't be null");
		// A zero vector has no direction, so the angle would be undefined.
		if(Vec.isZeroVec(vec1)) {
			throw new IllegalArgumentException("First vector must not be a zero vector");
		}
		if(Vec.isZeroVec(vec2)) {
			throw new IllegalArgumentException("Second vector must not be a zero vector");
		}
		Vec<D> v1Norm = normalize(vec1);
		Vec<D> v2Norm = normalize(vec2);
		// Math.acos returns NaN for arguments beyond ±1. Clamping keeps the result within 0 to 180
		// degrees.
		double dot = dot(v1Norm, v2Norm);
		//Normalizing vectors can lead into small precision loss
		if(dot >= 1) {
			return 0;
		} else if(dot <= -1) {
			return 180;
		}
		return Math.toDegrees(Math.acos(dot));
	}
	
	public static <D extends OneMin> Vec<D> normalize(Vec<D> vec) {
		Objects.requireNonNull(vec, "Vector can't be null");
		// A zero vector has no length to divide by.
		if(Vec.isZeroVec(vec)) {
			throw new IllegalArgumentException("A zero vector can't be normalized");
		}
		return VecLengthHelper.normalize(vec);
	}
	
	public static <D extends OneMin> Vec<D> calculateVectorComponent(Vec<D> vec, Vec<D> direc) {
		Objects.requireNonNull(vec, "Vector can't be null");
		Objects.requireNonNull(direc, "Direction can't be null");
		if(Vec.isZeroVec(direc)) {
			throw new IllegalArgumentException("Direction vector can't be a zero vector");
		}
		// Projection of vec onto direc as (vec · n) n, with n the unit direction. Example: vec
		// (3,4), direc (0,2) gives n (0,1), dot 4 and result (0,4). get() throws
		// NoSuchElementException if the scaled vector is empty.
		Vec<D> norm = normalize(direc);
		double dot = dot(norm, vec);
		return multiplyOptional(norm, dot).get();
	}
}
