package org.norrania.geometrix.shape.flat.polygon.model;

import java.util.List;
import java.util.Set;

import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.lineseg.LineSegHelper;
import org.norrania.geometrix.shape.flat.polygon.PolygonEdge;
import org.norrania.geometrix.shape.flat.polygon.PolygonVertex;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

/**
 * The only instances are the three constants below. The private constructor limits subclasses to
 * the nested types, and toString returns the given name.
 */
public abstract class PolygonModelType {
	
	public static final Simple SIMPLE = new Simple();
	
	public static final Convex CONVEX = new Convex();
	
	public static final Concave CONCAVE = new Concave();

	private final String name;

	public static class Simple extends PolygonModelType {

		private Simple(String name) {
			super(name);
		}

		private Simple() {
			this("simple");
		}

		@Override
		boolean canCreate(List<PolygonVertex<Two>> vertices, List<PolygonEdge<Two>> edges) {
			return true;
		}

		@Override
		boolean isPointOnModel(PolygonModel<?> model, Vec<Two> point) {
			// A point is on the model if any convex piece of the triangulation contains it, so
			// points on interior diagonals count too.
			Set<PolygonModel<Convex>> convexPolys = PolygonModelFactory.triangulate(model);
			for(PolygonModel<Convex> poly : convexPolys) {
				if(poly.isPointOnModel(point)) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * Extends Simple, so canCreate first runs Simple's check, which always passes.
	 */
	public static final class Convex extends Simple {
		
		private Convex() {
			super("convex");
		}
		
		@Override
		boolean canCreate(List<PolygonVertex<Two>> vertices, List<PolygonEdge<Two>> edges) {
			if(!super.canCreate(vertices, edges)) {
				return false;
			}
			// The sign at the first vertex with a cross value other than 0 fixes the expected turn
			// direction, and any vertex with the opposite sign rejects the polygon. Cross values
			// of exactly 0 (collinear neighbours) never reject.
			double firstCross = 0;
			for(int i = 0; firstCross == 0 && i < vertices.size(); i++) {
				firstCross = getCrossValue(vertices, i);
			}
			boolean positive = firstCross > 0;
			for(int i = 0; i < vertices.size(); i++) {
				double cross = getCrossValue(vertices, i);
				if((positive && cross < 0) || (!positive && cross > 0)) {
					return false;
				}
			}
			return true;
		}
		
		/**
		 * Cross value at vertex i, with neighbours wrapping around the list. Both vectors are unit
		 * length, so the result does not scale with edge length. Example: previous (0,0), current
		 * (1,0), next (1,1) gives fromPrevious (1,0), fromNext (0,-1) and 0*0 - 1*(-1) = 1. Two
		 * coincident neighbouring vertices make normalize throw IllegalArgumentException.
		 */
		private double getCrossValue(List<PolygonVertex<Two>> vertices, int i) {
			PolygonVertex<Two> currentPoint = vertices.get(i);
			PolygonVertex<Two> nextPoint = vertices.get((i + 1) % vertices.size());
			PolygonVertex<Two> previousPoint = vertices.get(i == 0 ? vertices.size() - 1 : i - 1);
			Vec<Two> fromPrevious = VecHelper.normalize(VecHelper.subtract(currentPoint.getPoint(), 
					previousPoint.getPoint()));
			Vec<Two> fromNext = VecHelper.normalize(VecHelper.subtract(currentPoint.getPoint(), 
					nextPoint.getPoint()));
			return fromPrevious.getElement(1) * fromNext.getElement(0) - fromPrevious.getElement(0) * fromNext.getElement(1);
		}

		@Override
		boolean isPointOnModel(PolygonModel<?> model, Vec<Two> point) {
			// Boundary points are caught first, with the tolerance of isPointOnLineSegment.
			for(PolygonEdge<Two> edge : model.getExterior().getEdges()) {
				if(LineSegHelper.isPointOnLineSegment(edge.getLineSegment(), point)) {
					return true;
				}
			}
			for(PolygonEdge<Two> edge : model.getExterior().getEdges()) {
				// A positive dot product of the offset from P1 with the outward normal means the
				// point lies in front of this edge, outside the model.
				Vec<Two> toPoint1 = VecHelper.subtract(point, edge.getLineSegment().getP1());
				if(VecHelper.dot(toPoint1, edge.getNormal()) > 0) {
					return false;
				}
			}
			return true;
		}
	}
	
	public static final class Concave extends Simple {
		
		private Concave() {
			super("concave");
		}
		
		/**
		 * Inverse of Convex.canCreate: true as soon as one vertex has the opposite sign to the
		 * first vertex with a cross value other than 0, false if none does.
		 */
		@Override
		boolean canCreate(List<PolygonVertex<Two>> vertices, List<PolygonEdge<Two>> edges) {
			if(!super.canCreate(vertices, edges)) {
				return false;
			}
			double firstCross = 0;
			for(int i = 0; firstCross == 0 && i < vertices.size(); i++) {
				firstCross = getCrossValue(vertices, i);
			}
			boolean positive = firstCross > 0;
			for(int i = 0; i < vertices.size(); i++) {
				double cross = getCrossValue(vertices, i);
				if((positive && cross < 0) || (!positive && cross > 0)) {
					return true;
				}
			}
			return false;
		}
		
		private double getCrossValue(List<PolygonVertex<Two>> vertices, int i) {
			PolygonVertex<Two> currentPoint = vertices.get(i);
			PolygonVertex<Two> nextPoint = vertices.get((i + 1) % vertices.size());
			PolygonVertex<Two> previousPoint = vertices.get(i == 0 ? vertices.size() - 1 : i - 1);
			Vec<Two> fromPrevious = VecHelper.normalize(VecHelper.subtract(currentPoint.getPoint(), 
					previousPoint.getPoint()));
			Vec<Two> fromNext = VecHelper.normalize(VecHelper.subtract(currentPoint.getPoint(), 
					nextPoint.getPoint()));
			return fromPrevious.getElement(1) * fromNext.getElement(0) - fromPrevious.getElement(0) * fromNext.getElement(1);
		}
	}
	
	private PolygonModelType(String name) {
		this.name = name;
	}

	abstract boolean canCreate(List<PolygonVertex<Two>> vertices, List<PolygonEdge<Two>> edges);
	
	abstract boolean isPointOnModel(PolygonModel<?> model, Vec<Two> point);
	
	@Override
	public String toString() {
		return name;
	}
}
