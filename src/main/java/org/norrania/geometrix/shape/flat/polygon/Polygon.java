/*
 * Places a polygon model in space through an alignment. createOptional maps every model vertex and
 * edge to global coordinates, with points going through getGlobalPoint and normals through
 * getGlobalDirection. It refuses the polygon when any mapped vertex point falls outside the object
 * space. The mapped vertices and edges are kept in a PolygonExterior. Equality and hashing rest on
 * the model and alignment alone, while resemblance rests on the mapped exterior.
 */
package org.norrania.geometrix.shape.flat.polygon;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.norrania.geometrix.dimensions.ThreeMax;
import org.norrania.geometrix.dimensions.TwoMin;
import org.norrania.geometrix.lineseg.LineSeg;
import org.norrania.geometrix.shape.flat.FlatShape;
import org.norrania.geometrix.shape.flat.alignment.Alignment;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModel;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType;
import org.norrania.geometrix.vector.Vec;

public class Polygon<T extends PolygonModelType, D extends TwoMin & ThreeMax, A extends Alignment<D>> 
		extends FlatShape<PolygonModel<T>, D, A> {

	/**
	 * A global-coordinate copy of the model's exterior, built once in createOptional and kept in
	 * the same order as the model's vertices and edges.
	 */
	private final PolygonExterior<D> exterior;
	
	public static <T extends PolygonModelType, D extends TwoMin & ThreeMax, A extends Alignment<D>> 
			Polygon<T, D, A> create(PolygonModel<T> model, A alignment) {
		return createOptional(model, alignment).orElseThrow(() -> 
				new IllegalArgumentException("Polygon does not lie completely inside object space"));
	}
	
	/**
	 * Both arguments are checked for null before any mapping. The method returns empty at the
	 * first vertex whose global point fails Vec.isInObjectSpace, so no partial polygon is ever
	 * built.
	 */
	public static <T extends PolygonModelType, D extends TwoMin & ThreeMax, A extends Alignment<D>> 
	Optional<Polygon<T, D, A>> createOptional(PolygonModel<T> model, A alignment) {
		Objects.requireNonNull(alignment, "Alignment must be not null");
		Objects.requireNonNull(model, "Polygon model must be not null");
		
		List<PolygonVertex<D>> realVertices = new ArrayList<>();
		List<PolygonEdge<D>> realEdges = new ArrayList<>();
		
		for(int i = 0; i < model.getExterior().getVertices().size(); i++) {
			Vec<D> realPoint = alignment.getGlobalPoint(model.getExterior().getVertices().get(i).getPoint());
			if(!Vec.isInObjectSpace(realPoint)) {
				return Optional.empty();
			}
			Vec<D> realNormal = alignment.getGlobalDirection(model.getExterior().getVertices().get(i).getNormal());
			PolygonVertex<D> realVertex = new PolygonVertex<D>(realPoint, realNormal);
			realVertices.add(realVertex);
		}
		
		// Edges are rebuilt from their mapped endpoints and mapped normal; only the vertex loop
		// above checks object space.
		for(int i = 0; i < model.getExterior().getEdges().size(); i++) {
			Vec<D> realP1 = alignment.getGlobalPoint(model.getExterior().getEdges().get(i).getLineSegment().getP1());
			Vec<D> realP2 = alignment.getGlobalPoint(model.getExterior().getEdges().get(i).getLineSegment().getP2());
			Vec<D> realNormal = alignment.getGlobalDirection(model.getExterior().getEdges().get(i).getNormal());
			PolygonEdge<D> realEdge = new PolygonEdge<D>(LineSeg.create(realP1, realP2), realNormal);
			realEdges.add(realEdge);
		}
		
		return Optional.of(new Polygon<T, D, A>(model, alignment, 
				new PolygonExterior<>(realVertices, realEdges)));
	}
	
	/**
	 * Private, so every polygon comes from createOptional with an exterior derived from its own
	 * model and alignment.
	 */
	private Polygon(PolygonModel<T> model, A alignment, 
			PolygonExterior<D> exterior) {
		super(model, alignment);
		this.exterior = exterior;
	}

	@Override
	public boolean resembles(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof Polygon<?, ?, ?>) {
			Polygon<?, ?, ?> p = (Polygon<?, ?, ?>) o;
			
			// Polygons whose getDimension differs never resemble, and their vertices are not
			// examined.
			if(!(p.getDimension().equals(this.getDimension()))) {
				return false;
			}
			
			// Delegates to PolygonExterior.resembles, which looks at vertices only.
			return p.exterior.resembles(exterior);
		} 
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		} else if(o == this) {
			return true;
		} else if(o instanceof Polygon<?, ?, ?>) {
			Polygon<?, ?, ?> p = (Polygon<?, ?, ?>) o;
			// The exterior is left out of the comparison, since it is derived from these two
			// fields.
			return p.alignment.equals(alignment)
					&& p.model.equals(model);
		} 
		return false;
	}
	
	@Override
	public int hashCode() {
		return 13 * alignment.hashCode() * 31 * model.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("polygon: ");
		sb.append("{");
		sb.append("alignment: " + alignment);
		sb.append(", model: " +  model);
		sb.append(", exterior: " + exterior.toString());
		sb.append("}");
		return sb.toString();
	}

	public PolygonExterior<D> getExterior() {
		return exterior;
	}

}
