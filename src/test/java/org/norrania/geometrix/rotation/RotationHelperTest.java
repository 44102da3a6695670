/*
 * Checks rotation of points about a centre and conversion between axis-angle and quaternion forms,
 * including axes that are not unit length.
 */
package org.norrania.geometrix.rotation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Dimension;
import org.norrania.geometrix.vector.Vec;

class RotationHelperTest {

	@Test
	void rotatePointAboutCenter() {
		assertTrue(RotationHelper.rotatePoint(Vec.three(1, 0, 0), Vec.zero(Dimension.THREE), AxisAngle.Z_90)
				.resembles(Vec.three(0, 1, 0)));
		assertTrue(RotationHelper.rotatePoint(Vec.three(1, 0, 0), Vec.zero(Dimension.THREE), Quaternion.Z_90)
				.resembles(Vec.three(0, 1, 0)));
		// The offset (1,0,0) from the centre turns into (0,1,0), giving (1,2,0).
		assertTrue(RotationHelper.rotatePoint(Vec.three(2, 1, 0), Vec.three(1, 1, 0), AxisAngle.Z_90)
				.resembles(Vec.three(1, 2, 0)));
		// A quarter turn about +x takes z to -y, and the axis length of 2 does not matter.
		assertTrue(RotationHelper.rotatePoint(Vec.three(0, 0, 1), Vec.zero(Dimension.THREE),
				AxisAngle.create(Vec.three(2, 0, 0), 90)).resembles(Vec.three(0, -1, 0)));
		Quaternion q = Quaternion.createFromAxisAngle(AxisAngle.create(Vec.three(0, 0, 2), 90));
		assertTrue(q.resembles(Quaternion.Z_90));
		assertTrue(AxisAngle.createFromQuaternion(Quaternion.create(Vec.three(0, 3, 0), 180))
				.resembles(AxisAngle.Y_180));
	}
}
