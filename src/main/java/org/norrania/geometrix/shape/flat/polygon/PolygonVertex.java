/*
 * Pairs a point with a normal vector as one vertex of a polygon. equals and hashCode compare both
 * vectors exactly, and resembles compares both through the vectors' own resembles.
 */
package org.norrania.geometrix.shape.flat.polygon;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.vector.Vec;

public final class PolygonVertex<D extends TwoMin & ThreeMax> extends GeometrixObject {

	private final Vec<D> point;
	private final Vec<D> normal;
	
	/**
	 * Both vectors are stored as given. They must be non-null, since the comparison and hashing
	 * methods dereference them.
	 */
	public PolygonVertex(Vec<D> point, Vec<D> normal) {
		this.point = point;
		this.normal = normal;
	}
	
	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof PolygonVertex<?>) {
			PolygonVertex<?> v = (PolygonVertex<?>) o;
			return v.point.resembles(point)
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
		} else if(o instanceof PolygonVertex<?>) {
			PolygonVertex<?> v = (PolygonVertex<?>) o;
			return v.point.equals(point)
					&& v.normal.equals(normal);
		} 
		return false;
	}
	
	@Override
	public int hashCode() {
		return 13 * point.hashCode() + 31 * normal.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("vertex: ");
		sb.append("{");
		sb.append("point=" + point);
		sb.append(", normal=" + normal);
		sb.append("}");
		return sb.toString();
	}

	public Vec<D> getPoint() {
		return point;
	}

	public Vec<D> getNormal() {
		return normal;
	}
}
