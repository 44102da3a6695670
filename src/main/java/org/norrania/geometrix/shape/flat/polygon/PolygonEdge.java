/*
 * Pairs a line segment with its normal vector as one edge of a polygon's exterior. equals and
 * hashCode compare both parts exactly, while resembles applies each part's own resembles method.
 */
package org.norrania.geometrix.shape.flat.polygon;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.lineseg.LineSeg;
import org.norrania.geometrix.vector.Vec;

public final class PolygonEdge<D extends TwoMin & ThreeMax> extends GeometrixObject {

	private final LineSeg<D> lineSeg;
	private final Vec<D> normal;
		
	/**
	 * Both values are stored as given with no check. They must be non-null, since equals,
	 * resembles and hashCode dereference them.
	 */
	public PolygonEdge(LineSeg<D> lineSeg, Vec<D> normal) {
		this.lineSeg = lineSeg;
		this.normal = normal;
	}
	
	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof PolygonEdge<?>) {
			PolygonEdge<?> v = (PolygonEdge<?>) o;
			return v.lineSeg.resembles(lineSeg)
					&& v.normal.resembles(normal);
		}
		return false;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof PolygonEdge<?>) {
			PolygonEdge<?> v = (PolygonEdge<?>) o;
			return v.lineSeg.equals(lineSeg)
					&& v.normal.equals(normal);
		} 
		return false;
	}
	
	@Override
	public int hashCode() {
		return 13 * lineSeg.hashCode() + 31 * normal.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("edge: ");
		sb.append("{");
		sb.append("line segment=" + lineSeg);
		sb.append(", normal=" + normal);
		sb.append("}");
		return sb.toString();
	}
	
	public LineSeg<D> getLineSegment() {
		return lineSeg;
	}

	public Vec<D> getNormal() {
		return normal;
	}
}
