/*
 * Runs three short uses of the library and prints each result. The first finds where two 2D line
 * segments cross. The second finds where a 3D point lands after a quarter turn about z around a
 * centre. The third reports the area of an L-shaped polygon and checks two points against it. The
 * steps share no state, and each builds its own inputs with the factory methods.
 */
import java.util.Optional;

import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.lineseg.LineSeg;
import org.norrania.geometrix.lineseg.LineSegHelper;
import org.norrania.geometrix.rotation.Quaternion;
import org.norrania.geometrix.rotation.RotationHelper;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.shape.flat.polygon.Polygon;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModel;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelBuilder;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelFactory;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType;
import org.norrania.geometrix.shape.flat.polygon.model.PolygonModelType.Simple;
import org.norrania.geometrix.vector.Vec;

/**
 * A caller's short use of the library. Run after the build:
 * java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) {
		LineSeg<Two> s1 = LineSeg.create(Vec.two(0, 0), Vec.two(2, 2));
		LineSeg<Two> s2 = LineSeg.create(Vec.two(0, 2), Vec.two(2, 0));
		// The two diagonals of the square from (0,0) to (2,2) meet at (1,1); get() would throw
		// NoSuchElementException if the Optional were empty.
		Optional<Vec<Two>> crossing = LineSegHelper.calculateIntersectionPoint(s1, s2);
		System.out.println("segments " + s1 + " and " + s2 + " cross at " + crossing.get());

		// The offset from the centre, (1,0,0), turns into (0,1,0), so the printed point is (1,1,0)
		// + (0,1,0) = (1,2,0).
		Vec<Three> rotated = RotationHelper.rotatePoint(Vec.three(2, 1, 0), Vec.three(1, 1, 0),
				Quaternion.Z_90);
		System.out.println("(2,1,0) turned 90 degrees about z around (1,1,0): " + rotated);

		// The six corners outline a 2 by 2 square missing its upper right unit square, so the
		// enclosed area is 4 - 1 = 3.
		PolygonModel<Simple> lShape = new PolygonModelBuilder().add(0, 0).add(2, 0).add(2, 1)
				.add(1, 1).add(1, 2).add(0, 2)
				.createPolygonModel(PolygonModelType.SIMPLE, PolygonModelFactory.ALL);
		Polygon<Simple, Two, FlatAlignment> polygon = Polygon.create(lShape, FlatAlignment.NO_ALIGNMENT);
		System.out.println("L-shape area: " + lShape.getArea());
		// (0.5,1.5) lies in the upper left arm of the L, while (1.5,1.5) lies in the cut-out
		// corner square.
		System.out.println("(0.5,1.5) on the L-shape: " + polygon.isPointOnModel(Vec.two(0.5, 1.5)));
		System.out.println("(1.5,1.5) on the L-shape: " + polygon.isPointOnModel(Vec.two(1.5, 1.5)));
	}
}
