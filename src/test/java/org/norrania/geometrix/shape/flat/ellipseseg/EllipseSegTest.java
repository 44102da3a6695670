package org.norrania.geometrix.shape.flat.ellipseseg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.vector.Vec;

class EllipseSegTest {

	@Test
	void placedEllipseSegment() {
		EllipseSeg<Two, FlatAlignment> seg = EllipseSeg.create(EllipseSegModel.create(2, 1, 1),
				new FlatAlignment(Vec.two(1, 1), 90));
		assertTrue(seg.getCenter().resembles(Vec.two(1, 1)));
		assertTrue(seg.getTopPoint().resembles(Vec.two(0, 1)));
		assertTrue(seg.getRightEndPoint().resembles(Vec.two(1, 3)));
		assertTrue(seg.getLeftEndPoint().resembles(Vec.two(1, -1)));
		assertTrue(seg.isPointOnModel(Vec.two(0.5, 2)));
	}
}
