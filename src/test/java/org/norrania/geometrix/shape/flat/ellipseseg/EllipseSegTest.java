/*
 * Places ellipse segments with a position and a rotation, then checks where their key points land
 * and that those points still count as on the shape.
 */
package org.norrania.geometrix.shape.flat.ellipseseg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.vector.Vec;

class EllipseSegTest {

	@Test
	void placedEllipseSegment() {
		EllipseSeg<Two, FlatAlignment> seg = EllipseSeg.create(EllipseSegModel.create(2, 1, 1),
				new FlatAlignment(Vec.two(1, 1), 90));
		// The 90 degree turn is counterclockwise about (1, 1). The top (0, 1) relative to the
		// centre becomes (-1, 0), so (0, 1), and the ends (±2, 0) become (1, 3) and (1, -1).
		assertTrue(seg.getCenter().resembles(Vec.two(1, 1)));
		assertTrue(seg.getTopPoint().resembles(Vec.two(0, 1)));
		assertTrue(seg.getRightEndPoint().resembles(Vec.two(1, 3)));
		assertTrue(seg.getLeftEndPoint().resembles(Vec.two(1, -1)));
		assertTrue(seg.isPointOnModel(Vec.two(0.5, 2)));

		// For a cap of height 0.5 the alignment point sits on the chord midpoint. The top is 0.5
		// above it, and the ends lie at ±√3 because x²/4 + 0.5² = 1.
		EllipseSeg<Two, FlatAlignment> lowCap = EllipseSeg.create(EllipseSegModel.create(2, 1, 0.5),
				new FlatAlignment(Vec.two(1, 1), 0));
		List<Vec<Two>> points = Arrays.asList(lowCap.getTopPoint(), lowCap.getLeftEndPoint(),
				lowCap.getRightEndPoint());
		assertTrue(points.get(0).resembles(Vec.two(1, 1.5)));
		assertTrue(points.get(1).resembles(Vec.two(1 - Math.sqrt(3), 1)));
		assertTrue(points.get(2).resembles(Vec.two(1 + Math.sqrt(3), 1)));
		// Top and end points lie on the boundary, so boundary points must count as on the model.
		points.forEach(point -> assertTrue(lowCap.isPointOnModel(point), point.toString()));
	}
}
