/*
 * Describes a segment of an ellipse cut off by a chord, in its own 2D frame: the chord lies on y =
 * 0 and the arc rises to the point (0, height). createOptional checks the three values and throws
 * on bad input, then gets the area from calculateArea and passes it to the private constructor,
 * which also derives the top point and the two chord ends once. isPointOnModel tests points in
 * that same frame. resembles compares the values with a rounding tolerance, while equals and
 * hashCode use the exact doubles.
 */
package org.norrania.geometrix.shape.flat.ellipseseg;

import java.util.Optional;

import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.FlatShapeModel;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;

public final class EllipseSegModel extends FlatShapeModel {

	/**
	 * All three values are finite and positive, and height is at most twice yRadius, as
	 * createOptional enforces before the constructor runs.
	 */
	private final double xRadius;
	private final double yRadius;
	private final double height;
	private final Vec<Two> top;
	private final Vec<Two> left;
	private final Vec<Two> right;
	
	/**
	 * Turns an empty result from createOptional into an exception; invalid arguments have already
	 * thrown inside createOptional by then.
	 */
	public static EllipseSegModel create(double xRadius, double yRadius, double height) {
		return createOptional(xRadius, yRadius, height).orElseThrow(() -> new IllegalArgumentException(
				"The are of the ellipse segment model is infinite"));
	}
	
	/**
	 * Bad arguments throw rather than give an empty result. The Optional is empty only when
	 * calculateArea finds an intermediate product that overflows to infinity: for example xRadius
	 * and yRadius both 1e200, whose product is beyond the double range.
	 */
	public static Optional<EllipseSegModel> createOptional(double xRadius, double yRadius, double height) {
		if(Double.isInfinite(xRadius) || Double.isNaN(xRadius) || xRadius <= 0.0) {
			throw new IllegalArgumentException("Invalid x-radius: " + xRadius);
		} else if(Double.isInfinite(yRadius) || Double.isNaN(yRadius) || yRadius <= 0.0) {
			throw new IllegalArgumentException("Invalid y-radius: " + yRadius);
		} else if(Double.isInfinite(height) || Double.isNaN(height) || height <= 0.0) {
			throw new IllegalArgumentException("Invalid height value: " + height);
		} else if(height > yRadius * 2) {
			throw new IllegalArgumentException("Height value can't be bigger than twice the y-radius");
		}
		
		Optional<Double> area = calculateArea(xRadius, yRadius, height);
		if(!area.isPresent()) {
			return Optional.empty();
		}
		return Optional.of(new EllipseSegModel(area.get(), xRadius, yRadius, height));
	}
		
	/**
	 * Each of the three products is checked for infinity before use, since an infinite term would
	 * make the area infinite or NaN.
	 */
	private static Optional<Double> calculateArea(double xRadius, double yRadius, double height) {
		double mult = xRadius * yRadius;
		if(Double.isInfinite(mult)) {
			return Optional.empty();
		}
		
		double heightSquared = height * height;
		if(Double.isInfinite(heightSquared)) {
			return Optional.empty();
		}
		
		double ySquared = yRadius * yRadius;
		if(Double.isInfinite(ySquared)) {
			return Optional.empty();
		}
		
		// The cap of height h cut from the top of the ellipse: a * b * (acos(1 - h/b) - (1 - h/b)
		// * sqrt(2h/b - h^2/b^2)). Example: xRadius 2, yRadius 1, height 1 gives mult 2,
		// acos(0) = pi/2 and a factor 1 - h/b of 0, so the area is pi, half the full ellipse.
		double acos = Math.acos(1 - (height / yRadius));
		double sqrtMult = 1 - (height / yRadius);
		double sqrt = Math.sqrt((2 * height) / yRadius  -
				heightSquared / ySquared);
		
		return Optional.of(mult 
				* (acos - sqrtMult * sqrt));
	}
	
	private EllipseSegModel(double area, double xRadius, double yRadius, double height) {
		super(area);
		this.xRadius = xRadius;
		this.yRadius = yRadius;
		this.height = height;
		// The apex of the arc, straight above the chord's midpoint at the origin.
		this.top = Vec.create(Dimension.TWO, 0.0, height);
		// The base chord at y = 0 lies (yRadius - height) below the ellipse's center.
		double relativeY = (yRadius - height) / yRadius;
		// Half the chord length follows from x = a * sqrt(1 - (y/b)^2). For xRadius 2, yRadius 1
		// and height 0.5, relativeY is 0.5 and halfWidth is 2 * sqrt(0.75) = sqrt(3). For height 2
		// * yRadius, relativeY is -1 and the chord shrinks to a single point at the origin.
		double halfWidth = xRadius * Math.sqrt(1 - relativeY * relativeY);
		this.left = Vec.create(Dimension.TWO, -halfWidth, 0.0);
		this.right = Vec.create(Dimension.TWO, halfWidth, 0.0);
	}
	
	/**
	 * A point passes only if its y lies in [0, height] and its |x| does not exceed the ellipse's
	 * half-width at that height; each bound is widened by RoundingHelper's tolerance.
	 */
	@Override
	protected boolean isPointOnModel(Vec<Two> point) {
		/*
		 * Check if the point lies outside of the model.
		 */
		if(!RoundingHelper.areValuesAlmostEqual(point.getElement(1), 0.0) 
				&& point.getElement(1) < 0) {
			return false;
		}
		if(!RoundingHelper.areValuesAlmostEqual(point.getElement(1), height) 
				&& point.getElement(1) > height) {
			return false;
		}
		
		/*
		 * Center the point to the center of the ellipse arc of the model.
		 */
		double centerYOffset = yRadius - height;
		// Adding yRadius - height to y moves the ellipse's center to the origin, so the apex at y
		// = height maps to y = yRadius.
		Vec<Two> newPoint = Vec.create(Dimension.TWO, point.getElement(0), point.getElement(1) + centerYOffset);

		/*
		 * Calculate the half-width of the ellipse at the centred height: a * sqrt(1 - (y / b)^2).
		 */
		double relativeY = newPoint.getElement(1) / yRadius;
		// Math.max holds the radicand at zero when a point accepted as almost at height gives
		// |relativeY| slightly above 1; without it, sqrt would return NaN. Example: xRadius 2,
		// yRadius 1, height 1 and point (1, 0.5) give offset 0, relativeY 0.5 and neededX about
		// 1.732, so the point is on the model.
		double neededX = Math.sqrt(Math.max(0.0, 1 - relativeY * relativeY)) * xRadius;
		double absX = Math.abs(newPoint.getElement(0));
		
		return RoundingHelper.areValuesAlmostEqual(neededX, absX)
				|| absX <= neededX;
	}

	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof EllipseSegModel) {
			EllipseSegModel m = (EllipseSegModel) o;
			// Only the three defining values are compared; the area and the derived points follow
			// from them.
			return RoundingHelper.areValuesAlmostEqual(m.getXRadius(), xRadius)
					&& RoundingHelper.areValuesAlmostEqual(m.getYRadius(), yRadius)
					&& RoundingHelper.areValuesAlmostEqual(m.getHeight(), height);
		} 
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof EllipseSegModel) {
			EllipseSegModel m = (EllipseSegModel) o;
			// The comparison is exact, matching hashCode, which hashes the same three doubles.
			return m.xRadius == xRadius
					&& m.yRadius == yRadius
					&& m.height == height;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 3 * Double.hashCode(xRadius) + 5 * Double.hashCode(yRadius)
				+ 7 * Double.hashCode(height);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ellipse segment model: ");
		sb.append("{");
		sb.append("x-radius=" + xRadius);
		sb.append(", y-radius=" + yRadius);
		sb.append(", height: " + height);
		sb.append(", area=" + getArea());
		sb.append("}");
		return sb.toString();
	}

	public double getXRadius() {
		return xRadius;
	}

	public double getYRadius() {
		return yRadius;
	}

	public double getHeight() {
		return height;
	}
	
	public Vec<Two> getTop() {
		return top;
	}

	public Vec<Two> getLeft() {
		return left;
	}

	public Vec<Two> getRight() {
		return right;
	}
}
