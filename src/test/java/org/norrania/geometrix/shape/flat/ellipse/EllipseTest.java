/*
 * Checks ellipse area and how a placed ellipse reports its centre, axis, extreme points and point
 * containment.
 */
package org.norrania.geometrix.shape.flat.ellipse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Two;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.vector.Vec;

class EllipseTest {

	@Test
	void placedEllipse() {
		EllipseModel model = EllipseModel.create(3, 2);
		// The area is pi times both semi-axes, pi*3*2 = 6pi.
		assertEquals(6 * Math.PI, model.getArea(), 1e-9);
		assertEquals(Math.PI, EllipseModel.createCircle(1).getArea(), 1e-9);
		Ellipse<Two, FlatAlignment> ellipse = Ellipse.create(model, new FlatAlignment(Vec.two(1, 1), 90));
		assertTrue(ellipse.getCenter().resembles(Vec.two(1, 1)));
		assertTrue(ellipse.getXAxis().resembles(Vec.two(0, 1)));
		// The x semi-axis 3 along (0,1) gives (1,1) ± (0,3). The y semi-axis 2 along (-1,0) gives
		// (1,1) ± (-2,0).
		assertTrue(ellipse.getRightPoint().resembles(Vec.two(1, 4)));
		assertTrue(ellipse.getLeftPoint().resembles(Vec.two(1, -2)));
		assertTrue(ellipse.getTopPoint().resembles(Vec.two(-1, 1)));
		assertTrue(ellipse.getBottomPoint().resembles(Vec.two(3, 1)));
		assertTrue(ellipse.isPointOnModel(Vec.two(1, 3.9)));
		assertTrue(ellipse.isPointOnModel(Vec.two(-1, 1)));
		assertFalse(ellipse.isPointOnModel(Vec.two(3.1, 1)));
		// The offset (1.5,2) turned back by 90 degrees is (2,-1.5), and (2/3)^2 + (1.5/2)^2 is
		// about 1.007, just outside.
		assertFalse(ellipse.isPointOnModel(Vec.two(2.5, 3)));
	}
}
