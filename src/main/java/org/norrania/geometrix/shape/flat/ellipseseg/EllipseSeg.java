package org.norrania.geometrix.shape.flat.ellipseseg;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.shape.flat.FlatShape;
import org.norrania.geometrix.shape.flat.alignment.Alignment;
import org.norrania.geometrix.util.ListHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * An ellipse segment model placed in space by an alignment. The top point and the two end points
 * are worked out once, in global coordinates, when the object is built.
 */
public final class EllipseSeg<D extends TwoMin & ThreeMax, A extends Alignment<D>> extends FlatShape<EllipseSegModel, D, A> {

	private final Vec<D> center;
	private final Vec<D> xAxis;
	private final Vec<D> yAxis;
	private final Vec<D> top;
	private final Vec<D> right;
	private final Vec<D> left;
	
	public static  <D extends TwoMin & ThreeMax, A extends Alignment<D>> EllipseSeg<D, A> create(
			EllipseSegModel model, A alignment) {
		// Throws IllegalArgumentException exactly when createOptional returns empty.
		return createOptional(model, alignment).orElseThrow(() -> new IllegalArgumentException(
				"Resulting ellipse does not lie completely inside of the object space"));
	}
	
	public static <D extends TwoMin & ThreeMax, A extends Alignment<D>> Optional<EllipseSeg<D, A>> 
			createOptional(EllipseSegModel model, A alignment) {
		Objects.requireNonNull(model, "Model must be not null");
		Objects.requireNonNull(alignment, "Alignment must be not null");
		
		// The local origin and the two local unit axes, mapped through the alignment, give the
		// global center and axis directions.
		Vec<D> center = alignment.getGlobalPoint(Vec.two(0.0, 0.0));
		Vec<D> xAxis = alignment.getGlobalDirection(Vec.two(1.0, 0.0));
		Vec<D> yAxis = alignment.getGlobalDirection(Vec.two(0.0, 1.0));

		// The larger radius limits how far any point of the ellipse can reach from its center.
		// When the radii are equal either one gives the same value.
		double majorRadius = model.getXRadius() > model.getYRadius() ? 
				model.getXRadius() : model.getYRadius();
		
		/*
		 * Check if the ellipse seg lies inside the object space by checking
		 * the distance of the center from the origin plus the length of the
		 * major radius against half of the largest double value.
		 */
		if (VecHelper.calculateLength(center) + majorRadius
				>= Double.MAX_VALUE / 2) {
			return Optional.empty();
		}
		
		return Optional.of(new EllipseSeg<D, A>(model, alignment, center, xAxis, yAxis));
	}
		
	/**
	 * This constructor does no object-space check and takes center and axes as given; only create
	 * and createOptional check them first. The points are the model's top and chord ends along the
	 * axes. Example: center (1, 1), xAxis (1, 0) and model (2, 1, 0.5), whose chord ends lie at
	 * x = +-sqrt(3), give right (1 + sqrt(3), 1) and left (1 - sqrt(3), 1).
	 */
	public EllipseSeg(EllipseSegModel model, A alignment, Vec<D> center, Vec<D> xAxis, Vec<D> yAxis) {
		super(model, alignment);
		this.center = center;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		this.top = VecHelper.add(center, VecHelper.multiply(yAxis, model.getTop().getElement(1)));
		this.right = VecHelper.add(center, VecHelper.multiply(xAxis, model.getRight().getElement(0)));
		this.left = VecHelper.add(center, VecHelper.multiply(xAxis, model.getLeft().getElement(0)));
	}

	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof EllipseSeg<?, ?>) {
			EllipseSeg<?, ?> e = (EllipseSeg<?, ?>) o;
			// Only the three derived points take part in resembles; center, axes and model are not
			// compared directly.
			List<Vec<?>> ePoints = Arrays.asList(e.top, e.right, e.left);
			List<Vec<D>> points = Arrays.asList(top, right, left);
			return ListHelper.areListContentOrdersEqual(ePoints, points, (v1, v2) -> v1.resembles(v2));
		} 
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof EllipseSeg) {
			EllipseSeg<?, ?> e = (EllipseSeg<?, ?>) o;
			// Unlike resembles, this is an exact comparison of center, axes and model. hashCode
			// must stay built from the same four fields.
			return e.center.equals(center)
					&& e.xAxis.equals(xAxis)
					&& e.yAxis.equals(yAxis)
					&& e.model.equals(model);
		} 
		return false;
	}

	@Override
	public int hashCode() {
		return 3 * center.hashCode() + 5 * xAxis.hashCode() + 7 * yAxis.hashCode() 
				+ 11 * model.hashCode(); 
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ellipse segment: ");
		sb.append("{");
		sb.append("center=" + center);
		sb.append(", ");
		sb.append("x-axis=" + xAxis);
		sb.append(", ");
		sb.append("y-axis=" + yAxis);
		sb.append(", ");
		sb.append("model=" + model.toString());
		sb.append("}");
		return sb.toString();
	}

	public Vec<D> getCenter() {
		return center;
	}

	public Vec<D> getXAxis() {
		return xAxis;
	}
	
	public Vec<D> getYAxis() {
		return yAxis;
	}

	public Vec<D> getTopPoint() {
		return top;
	}

	public Vec<D> getRightEndPoint() {
		return right;
	}

	public Vec<D> getLeftEndPoint() {
		return left;
	}
}
