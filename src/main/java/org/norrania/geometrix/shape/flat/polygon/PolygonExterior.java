/*
 * Holds a polygon's vertices and edges as read-only lists. equals and hashCode use both lists in
 * full. resembles uses only the vertex list, comparing it element by element with
 * PolygonVertex.resembles through ListHelper.
 */
package org.norrania.geometrix.shape.flat.polygon;

import java.util.Collections;
import java.util.List;

import org.norrania.geometrix.GeometrixObject;
import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.util.ListHelper;

public final class PolygonExterior<D extends TwoMin & ThreeMax> extends GeometrixObject {
	
	private final List<PolygonVertex<D>> vertices;
	private final List<PolygonEdge<D>> edges;
	
	public PolygonExterior(List<PolygonVertex<D>> vertices, List<PolygonEdge<D>> edges) {
		// The lists are wrapped, not copied. Writes through this object fail with
		// UnsupportedOperationException, but changes made to the passed lists by whoever still
		// holds them show through.
		this.vertices = Collections.unmodifiableList(vertices);
		this.edges = Collections.unmodifiableList(edges);
	}
	
	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof PolygonExterior<?>) {
			PolygonExterior<?> v = (PolygonExterior<?>) o;
			// Edges are left out, so two exteriors whose vertices resemble count as resembling
			// even if their edges differ.
			return ListHelper.areListContentOrdersEqual(v.vertices, vertices, (v1, v2) -> v1.resembles(v2));
		}
		return false;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof PolygonExterior<?>) {
			PolygonExterior<?> v = (PolygonExterior<?>) o;
			return v.vertices.equals(vertices) 
					&& v.edges.equals(edges);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return 13 * vertices.hashCode() + 31 * edges.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("exterior: ");
		sb.append("{");
		sb.append("vertices: " + vertices);
		sb.append(", edges: " + edges);
		sb.append("}");
		return sb.toString();
	}
	
	public List<PolygonVertex<D>> getVertices() {
		return vertices;
	}
	
	public List<PolygonEdge<D>> getEdges() {
		return edges;
	}
	
	
}
