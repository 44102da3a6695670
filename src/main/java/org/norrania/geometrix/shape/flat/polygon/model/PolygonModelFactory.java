/*
 * Builds polygon models from ordered points and derives convex hulls and triangulations from them.
 * createPolygonModel runs a fixed pipeline. It optionally merges collinear points, then computes
 * the shoelace signed area and takes the point order from its sign. Next come edges with outward
 * normals, an optional self-intersection check, vertices with averaged normals and an optional
 * type check. createConvexHull grows a base triangle one outside point at a time, and triangulate
 * clips ears. Both rebuild models through createPolygonModel with NONE and call get() on the
 * result, while createPolygonModel itself reports failure as an empty Optional.
 */
package org.norrania.geometrix.shape.flat.polygon.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.line.Line;
import org.norrania.geometrix.line.LineHelper;
import org.norrania.geometrix.lineseg.LineSeg;
import org.norrania.geometrix.lineseg.LineSegHelper;
import org.norrania.geometrix.shape.flat.polygon.PolygonEdge;
import org.norrania.geometrix.shape.flat.polygon.PolygonExterior;
import org.norrania.geometrix.shape.flat.polygon.PolygonVertex;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Convex;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Simple;
import org.norrania.geometrix.util.ListHelper;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;
import org.norrania.geometrix.vector.VecHelper;

public final class PolygonModelFactory {
    
    /**
     * Bit flags for the actions argument; they combine with |, so ALL is 1 | 2 | 4 = 7.
     */
    public static final int NONE = 0;
    public static final int MERGE_EDGES = 1;
    public static final int VERIFIY_TYPE = 2;
    public static final int CHECK_EDGE_INTERSECTIONS = 4;
    public static final int ALL = MERGE_EDGES | VERIFIY_TYPE | CHECK_EDGE_INTERSECTIONS;

    private PolygonModelFactory() {
    }

    public static <T extends PolygonModelType> Optional<PolygonModel<T>> createPolygonModel(T type,
            LinkedHashSet<Vec<Two>> points, int actions) {
        Objects.requireNonNull(type, "Polygon model type can't be null");
        Objects.requireNonNull(points, "Set of points for the polygon model can't be null");

        // Fewer than three points can't enclose an area.
        if (points.size() < 3) {
            return Optional.empty();
        }

        List<Vec<Two>> modelPoints;
        if ((actions & MERGE_EDGES) != 0) {
            modelPoints = mergeEdges(points);
        } else {
            modelPoints = new ArrayList<>(points);
        }
        // Merging can drop below three points, e.g. when every point lies on one line.
        if (modelPoints.size() < 3) {
            return Optional.empty();
        }

        double signedArea = calculateSignedArea(modelPoints);
        // An infinite sum means the coordinate products overflowed, and the model is rejected.
        if (Double.isInfinite(signedArea)) {
            return Optional.empty();
        }

        // A signed area of exactly zero counts as counter-clockwise.
        PolygonModelPointOrder pointOrder = PolygonModelPointOrder.getPointOrderBySignedArea(signedArea);

        List<PolygonEdge<Two>> modelEdges = calculateEdges(modelPoints, pointOrder);

        if ((actions & CHECK_EDGE_INTERSECTIONS) != 0 
                &&  checkForEdgeIntersections(modelEdges)) {
            return Optional.empty();
        }

        List<PolygonVertex<Two>> modelVertices = calculateVertices(modelEdges);

        PolygonExterior<Two> exterior = new PolygonExterior<>(modelVertices, modelEdges);

        // The type check sees the computed vertices and edges, so it must run after the point
        // order and normals are fixed.
        if ((actions & VERIFIY_TYPE) != 0) {
            boolean fitsType = type.canCreate(modelVertices, modelEdges);
            if (!fitsType) {
                return Optional.empty();
            }
        }

        // The stored area is the absolute value; the sign survives only as pointOrder.
        double area = signedArea < 0 ? -signedArea : signedArea;
        return Optional.of(new PolygonModel<T>(area, type, exterior, pointOrder));
    }

    /**
     * Removes a point when the next point lies on the line through the previous point and this
     * one, i.e. the middle of three collinear points, then restarts from the beginning. Example:
     * (0,0),(1,0),(2,0),(2,2) loses (1,0) at i = 1, because (2,0) lies on the line from (0,0)
     * along (1,0). It returns as soon as two points remain, which the caller then rejects.
     */
    private static List<Vec<Two>> mergeEdges(Collection<Vec<Two>> shapePoints) {
        List<Vec<Two>> newPoints = new ArrayList<>(shapePoints);

        for (int i = 0; i < newPoints.size(); i++) {
            Vec<Two> next = newPoints.get((i + 1) % newPoints.size());
            Vec<Two> point = newPoints.get(i);
            Vec<Two> prev = newPoints.get(i == 0 ? newPoints.size() - 1 : i - 1);

            Line<Two> line = Line.create(prev, VecHelper.subtract(point, prev));

            if (LineHelper.isPointOnLine(line, next)) {
                newPoints.remove(point);
                if(newPoints.size() == 2) {
                    return newPoints;
                }
                return mergeEdges(newPoints);
            }
        }
        return newPoints;
    }

    /**
     * Returns the area. The area is negative when the points are ordered 
     * clockwise.
     */
    private static double calculateSignedArea(List<Vec<Two>> shapePoints) {
        double area = 0;

        // Shoelace sum of x_i*y_j - x_j*y_i over each edge i→j, halved at the end. For
        // (0,0),(2,0),(0,2) the terms are 0, 4 and 0, giving +2, so that order is
        // counter-clockwise.
        for (int i = 0; i < shapePoints.size(); i++) {
            int j = (i + 1) % shapePoints.size();

            Vec<Two> iV = shapePoints.get(i);
            Vec<Two> jV = shapePoints.get(j);

            area += iV.getElement(0) * jV.getElement(1);
            area -= jV.getElement(0) * iV.getElement(1);
        }
        area /= 2;

        return area;
    }

    /**
     * Vertex i sits at the start of edge i, which is also the end of the edge before it. Its
     * normal is the normalized sum of those two edges' outward normals, pointing out along the
     * corner's bisector, so vertex order matches point order.
     */
    private static List<PolygonVertex<Two>> calculateVertices(List<PolygonEdge<Two>> modelEdges) {
        List<PolygonVertex<Two>> vertices = new ArrayList<>();

        for (int i = 0; i < modelEdges.size(); i++) {
            PolygonEdge<Two> current = modelEdges.get(i);
            PolygonEdge<Two> previous = ListHelper.getItemAtLoopedIndex(modelEdges, i - 1);

            Vec<Two> point = current.getLineSegment().getP1();
            Vec<Two> normal = VecHelper.normalize(
                    VecHelper.add(current.getNormal(), previous.getNormal()));

            vertices.add(new PolygonVertex<Two>(point, normal));
        }

        return vertices;
    }

    /**
     * Edge i runs from point i to point i + 1, and the last edge closes back to point 0. Its
     * normal is the point order's outward perpendicular, normalized to unit length.
     */
    private static List<PolygonEdge<Two>> calculateEdges(List<Vec<Two>> modelPoints,
            PolygonModelPointOrder pointOrder) {
        List<PolygonEdge<Two>> borders = new ArrayList<>();

        for (int i = 0; i < modelPoints.size(); i++) {
            Vec<Two> p1 = modelPoints.get(i);
            Vec<Two> p2 = modelPoints.get((i + 1) % modelPoints.size());
            Vec<Two> lineVec = VecHelper.subtract(p2, p1);

            Vec<Two> outNormal = VecHelper.normalize(pointOrder.createNormal(lineVec));

            borders.add(new PolygonEdge<Two>(LineSeg.create(p1, p2), outNormal));
        }

        return borders;
    }

    /**
     * Neighbouring edges share an endpoint and would always report a crossing, so the current,
     * previous and next edges are skipped. Any other intersecting pair makes the result true. Each
     * pair is tested twice, in O(n²) steps. A triangle never reports one, since all of its edges
     * are neighbours.
     */
    private static boolean checkForEdgeIntersections(List<PolygonEdge<Two>> edges) {
        for (int i = 0; i < edges.size(); i++) {
            PolygonEdge<Two> currentEdge = edges.get(i);
            PolygonEdge<Two> nextEdge = edges.get((i + 1) % edges.size());
            PolygonEdge<Two> previousEdge = edges.get(i == 0 ? edges.size() - 1 : i - 1);
            for (int j = 0; j < edges.size(); j++) {
                PolygonEdge<Two> otherEdge = edges.get(j);
                if (otherEdge.equals(previousEdge) || otherEdge.equals(currentEdge) ||
                        otherEdge.equals(nextEdge)) {
                    continue;
                } else if (LineSegHelper.calculateIntersectionPoint(
                        currentEdge.getLineSegment(), otherEdge.getLineSegment()).isPresent()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Optional<PolygonModel<Convex>> createConvexHull(Set<Vec<Two>> points) {
        Objects.requireNonNull(points, "Points can't be null");
        if (points.size() < 3) {
            return Optional.empty();
        }

        // Null means the points are all within the rounding margin of one line, or no pair is
        // apart.
        PolygonModel<Convex> poly = createBasePolygon(points);
        if (poly == null) {
            return Optional.empty();
        }

        Set<Vec<Two>> pointsLeft = new HashSet<>(points);
        
        // Iterating a copy lets points be removed from pointsLeft inside the loop.
        for (Vec<Two> pointLeft : new HashSet<>(pointsLeft)) {
            if (poly.isPointOnModel(pointLeft)) {
                pointsLeft.remove(pointLeft);
            }
        }

        PolygonModel<Convex> current = poly;
        while (pointsLeft.size() > 0) {
            // Each round builds a new model with one more vertex. Covered points are then dropped,
            // including those the new vertex encloses.
            current = extendPolygon(current, pointsLeft);

            for (Vec<Two> pLeft : new HashSet<>(pointsLeft)) {
                if (current.isPointOnModel(pLeft)) {
                    pointsLeft.remove(pLeft);
                }
            }
        }

        return Optional.of(current);
    }

    /**
     * Takes the first edge, in exterior order, that has a point beyond it and inserts that edge's
     * farthest point. It returns p unchanged when no edge has one.
     */
    private static PolygonModel<Convex> extendPolygon(PolygonModel<Convex> p,
            Set<Vec<Two>> points) {
        PolygonModel<Convex> current = p;

        for (PolygonEdge<Two> edge : p.getExterior().getEdges()) {
            Vec<Two> maxPoint = getMaximumDistancePoint(edge, points);
            if (maxPoint == null) {
                continue;
            } else {
                current = insertPointAtBorder(p, edge, maxPoint);
                break;
            }
        }

        return current;
    }

    /**
     * The new point goes just before the edge's end point, i.e. between its endpoints. For
     * vertices A, B, C and edge B→C this gives A, B, X, C. For the closing edge C→A the index is
     * 0, giving X, A, B, C, which is the same cyclic position. It is rebuilt with NONE, so no
     * merging or checks run.
     */
    private static PolygonModel<Convex> insertPointAtBorder(PolygonModel<Convex> p,
            PolygonEdge<Two> edge, Vec<Two> point) {
        List<Vec<Two>> polyPoints = new ArrayList<>();
        for (PolygonVertex<Two> vertex : p.getExterior().getVertices()) {
            polyPoints.add(vertex.getPoint());
        }
        polyPoints.add(polyPoints.indexOf(edge.getLineSegment().getP2()), point);

        return createPolygonModel(PolygonModelType.CONVEX, new LinkedHashSet<>(polyPoints),
                NONE).get();
    }

    /**
     * Distance is the length of the offset's component along the edge normal, i.e. the
     * perpendicular distance from the edge's line. Because a point must strictly beat a starting
     * value of 0, points on the line are never picked, and null comes back when nothing lies
     * beyond. Ties keep the first point in the set's iteration order.
     */
    private static Vec<Two> getMaximumDistancePoint(PolygonEdge<Two> edge, Set<Vec<Two>> points) {
        double maxDistance = 0;
        Vec<Two> maxPoint = null;

        for (Vec<Two> point : points) {
            if (!isPointInFrontOfEdge(edge, point)) {
                continue;
            }

            Vec<Two> toPoint = VecHelper.subtract(point, edge.getLineSegment().getP1());
            Vec<Two> distance = VecHelper.calculateVectorComponent(toPoint, edge.getNormal());
            double length = VecHelper.calculateLength(distance);
            if (length > maxDistance) {
                maxDistance = length;
                maxPoint = point;
            }
        }

        return maxPoint;
    }

    /**
     * A point on the segment counts as in front. Otherwise the dot product of its offset from P1
     * with the outward normal must be positive.
     */
    private static boolean isPointInFrontOfEdge(PolygonEdge<Two> edge, Vec<Two> point) {
        if (LineSegHelper.isPointOnLineSegment(edge.getLineSegment(), point)) {
            return true;
        }

        Vec<Two> toPoint = VecHelper.subtract(point, edge.getLineSegment().getP1());
        return VecHelper.dot(toPoint, edge.getNormal()) > 0;
    }

    /**
     * The base triangle is the longest segment between any two points plus the point farthest from
     * that segment's line.
     */
    private static PolygonModel<Convex> createBasePolygon(Set<Vec<Two>> points) {
        if (points.size() < 3) {
            return null;
        }

        LineSeg<Two> longest = createLongestLineSegmentBetweenPoints(points);

        if (longest == null) {
            return null;
        }

        Vec<Two> baseDirection = VecHelper.subtract(longest.getP2(), longest.getP1());

        Vec<Two> thirdPoint = null;
        // Starting at the rounding margin means the third point must lie farther than it from the
        // base line, so nearly collinear sets yield null. Example: base (0,0)→(4,0) and point
        // (2,1). The offset (2,1) minus its component (2,0) along the base leaves (0,1), so its
        // length is 1.
        double length = RoundingHelper.ABSOLUTE_MARGIN_VALUE;
        for (Vec<Two> point : points) {
            if (point.equals(longest.getP1()) || point.equals(longest.getP2())) {
                continue;
            }
            Vec<Two> toPoint = VecHelper.subtract(point, longest.getP1());
            Vec<Two> side = VecHelper.subtract(toPoint, VecHelper.calculateVectorComponent(toPoint,
                    baseDirection));
            double sideLength = VecHelper.calculateLength(side);
            if (sideLength > length) {
                length = sideLength;
                thirdPoint = point;
            }
        }

        if (thirdPoint == null) {
            return null;
        }

        LinkedHashSet<Vec<Two>> polyPoints = new LinkedHashSet<>();
        polyPoints.add(longest.getP1());
        polyPoints.add(longest.getP2());
        polyPoints.add(thirdPoint);

        return PolygonModelFactory.createPolygonModel(PolygonModelType.CONVEX, polyPoints,
                NONE).get();
    }

    /**
     * Tries every ordered pair in O(n²). Because of the strict >, the first pair found at the
     * largest distance is kept. Null comes back only when no pair lies a positive distance apart.
     */
    private static LineSeg<Two> createLongestLineSegmentBetweenPoints(
            Set<Vec<Two>> allPoints) {
        Vec<Two> p1 = null;
        Vec<Two> p2 = null;

        double dis = 0;
        for (Vec<Two> point1 : allPoints) {
            for (Vec<Two> point2 : allPoints) {
                if (point1.equals(point2)) {
                    continue;
                }
                double pDis = VecHelper.calculateLength(VecHelper.subtract(point2, point1));
                if (pDis > dis) {
                    dis = pDis;
                    p1 = point1;
                    p2 = point2;
                }
            }
        }

        if (p1 == null && p2 == null) {
            return null;
        }

        return LineSeg.create(p1, p2);
    }

    /**
     * A triangle is returned re-wrapped as Convex, keeping its area, exterior and order. Larger
     * polygons repeatedly lose an ear, and each removed ear is kept as a triangle.
     */
    public static Set<PolygonModel<Convex>> triangulate(PolygonModel<?> p) {
        Objects.requireNonNull(p, "Polygon model must be not null");
        
        if (p.getExterior().getVertices().size() == 3) {
            return Collections.singleton(
                    new PolygonModel<>(p.getArea(), PolygonModelType.CONVEX, p.getExterior(), 
                            p.getPointOrder()));
        }
        
        // A HashSet, so triangles that are equal by PolygonModel.equals are kept once.
        Set<PolygonModel<Convex>> polys = new HashSet<>();
        List<PolygonVertex<Two>> polyPoints = new ArrayList<>(p.getExterior().getVertices());
        
        while (polyPoints.size() > 3) {
            // The model is rebuilt each round so the vertex normals reflect the current shape. Its
            // vertex i matches polyPoints index i, because order is kept and no merging runs.
            PolygonModel<Simple> poly = createModelByType(PolygonModelType.SIMPLE, polyPoints);
            for (int i = 0; i < poly.getExterior().getVertices().size(); i++) {
                PolygonModel<Convex> ear = createEar(poly.getExterior().getVertices(), i);
                if (ear != null) {
                    polys.add(ear);
                    // Removing index i drops the ear's middle vertex, which the stored triangle
                    // now covers.
                    polyPoints.remove(i);
                    break;
                }
            }
        } 
        // The last three remaining points form the final triangle.
        polys.add(createModelByType(PolygonModelType.CONVEX, polyPoints));
        
        return polys;
    }
    
    /**
     * Builds a model from the vertex points in list order with no actions. get() relies on there
     * being at least three points and a finite area.
     */
    private static <T extends PolygonModelType> PolygonModel<T> createModelByType(T type,
            List<PolygonVertex<Two>> points) {
        return createPolygonModel(type, points.stream().map(v -> v.getPoint()).collect(
                Collectors.toCollection(LinkedHashSet::new)), NONE).get();
    }
    
    /**
     * An ear is a convex corner whose triangle holds no other vertex of the polygon, in or on it.
     * Returns null for any other corner.
     */
    private static PolygonModel<Convex> createEar(List<PolygonVertex<Two>> vertices,
            int index) {
        PolygonVertex<Two> current = vertices.get(index);
        PolygonVertex<Two> prev = ListHelper.getItemAtLoopedIndex(vertices, index - 1);
        PolygonVertex<Two> next = ListHelper.getItemAtLoopedIndex(vertices, index + 1);
        
        Vec<Two> toPrev = VecHelper.subtract(prev.getPoint(), current.getPoint());
        Vec<Two> toNext = VecHelper.subtract(next.getPoint(), current.getPoint());
        // The vertex normal bisects the outside of the corner. Treating the angles as degrees, as
        // the 180 threshold does, the two angles add up to 360 minus the interior angle, so only
        // corners under 180 pass. Example: at (0,0) of the square (0,0),(1,0),(1,1),(0,1) the
        // normal points toward (-1,-1). Each side is then 135 away, and 270 > 180.
        double nPrev = VecHelper.calculateAngleBetween(toPrev, current.getNormal());
        double nNext = VecHelper.calculateAngleBetween(toNext, current.getNormal());
        
        double outerAngle = nPrev + nNext;
        if (outerAngle > 180.0d) {
            LinkedHashSet<Vec<Two>> points = new LinkedHashSet<>();
            points.add(prev.getPoint());
            points.add(current.getPoint());
            points.add(next.getPoint());
            
            PolygonModel<Convex> ear = PolygonModelFactory.createPolygonModel(PolygonModelType.CONVEX,
                    points, NONE).get();
            for (PolygonVertex<Two> vertex : vertices) {
                // The ear's own three corners are skipped, since they always lie on its boundary.
                if (!points.contains(vertex.getPoint()) && ear.isPointOnModel(vertex.getPoint())) {
                    return null;
                }
            }
            return ear;
        } else {
            return null;
        }
    }
}
