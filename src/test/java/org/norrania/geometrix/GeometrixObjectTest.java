/*
 * Pins down the contract of resembles against equals across several types. It also checks the
 * tolerance of RoundingHelper, the list helpers it relies on, and that equal objects share their
 * hash code when one value is -0.0.
 */
package org.norrania.geometrix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.jupiter.api.Test;
import org.norrania.geometrix.dimensions.Three;
import org.norrania.geometrix.lineseg.LineSeg;
import org.norrania.geometrix.plane.Plane;
import org.norrania.geometrix.rotation.AxisAngle;
import org.norrania.geometrix.rotation.Quaternion;
import org.norrania.geometrix.shape.flat.alignment.FlatAlignment;
import org.norrania.geometrix.util.ListHelper;
import org.norrania.geometrix.util.RoundingHelper;
import org.norrania.geometrix.vector.Vec;

class GeometrixObjectTest {

	@Test
	void resemblesToleratesRoundingWhereEqualsIsExact() {
		// In double arithmetic 0.1 + 0.2 is 0.30000000000000004, not 0.3, so only the tolerant
		// comparison accepts the pair.
		assertTrue(Vec.two(0.1 + 0.2, 1).resembles(Vec.two(0.3, 1)));
		assertNotEquals(Vec.two(0.1 + 0.2, 1), Vec.two(0.3, 1));
		// A difference of 0.005 passes at 1000 while 0.001 fails at 1, so the allowed difference
		// grows with the size of the values; near zero, 1e-11 still counts as equal.
		assertTrue(RoundingHelper.areValuesAlmostEqual(1000, 1000.005));
		assertTrue(RoundingHelper.areValuesAlmostEqual(0, 1e-11));
		assertFalse(RoundingHelper.areValuesAlmostEqual(1, 1.001));
		List<Integer> list = Arrays.asList(1, 2, 3);
		// A rotation (2,3,1) and a reversal (3,2,1) of the list both pass, but swapping two inner
		// items of 1,2,3,4 gives neither and fails.
		assertTrue(ListHelper.areListContentOrdersEqual(list, Arrays.asList(2, 3, 1), Objects::equals));
		assertTrue(ListHelper.areListContentOrdersEqual(list, Arrays.asList(3, 2, 1), Objects::equals));
		assertFalse(ListHelper.areListContentOrdersEqual(Arrays.asList(1, 2, 3, 4), Arrays.asList(1, 3, 2, 4),
				Objects::equals));
		// Indices wrap around the size 3: -1 gives the last item, -3 gives index 0, and 4 gives
		// index 1.
		assertEquals(3, ListHelper.getItemAtLoopedIndex(list, -1));
		assertEquals(1, ListHelper.getItemAtLoopedIndex(list, -3));
		assertEquals(2, ListHelper.getItemAtLoopedIndex(list, 4));
	}

	@Test
	void resemblesDescribesTheSameGeometry() {
		LineSeg<?> seg = LineSeg.create(Vec.two(0, 0), Vec.two(1, 2));
		LineSeg<?> reversed = LineSeg.create(Vec.two(1, 2), Vec.two(0, 0));
		assertTrue(seg.resembles(reversed));
		assertNotEquals(seg, reversed);
		// 450 degrees is 360 + 90, so the half angle is 225 instead of 45 degrees and every
		// component flips sign, which describes the same rotation.
		Quaternion negated = Quaternion.create(Vec.three(0, 0, 1), 450);
		assertTrue(negated.resembles(Quaternion.Z_90));
		assertNotEquals(negated, Quaternion.Z_90);
		// The second plane passes through (5,-3,0), which lies in z = 0, and its normal (0,0,-2)
		// is parallel to (0,0,1), so it describes the same plane.
		Plane plane = Plane.create(Vec.three(0, 0, 0), Vec.three(0, 0, 1));
		Plane other = Plane.create(Vec.three(5, -3, 0), Vec.three(0, 0, -2));
		assertTrue(plane.resembles(other));
		assertNotEquals(plane, other);
		assertFalse(plane.resembles(Plane.create(Vec.three(0, 0, 1), Vec.three(0, 0, 1))));
		assertTrue(AxisAngle.Z_0.resembles(AxisAngle.create(Vec.three(0, 0, 1), 360)));
	}

	@Test
	void equalObjectsShareTheirHashCode() {
		Vec<Three> z = Vec.three(0, 0, 1);
		// Double.equals and Double.hashCode tell 0.0 from -0.0, so these checks hold only if the
		// types treat both zeros alike.
		assertEquals(Quaternion.create(z, 0), Quaternion.create(z, -0.0));
		assertEquals(Quaternion.create(z, 0).hashCode(), Quaternion.create(z, -0.0).hashCode());
		assertEquals(AxisAngle.create(z, 0).hashCode(), AxisAngle.create(z, -0.0).hashCode());
		assertEquals(new FlatAlignment(Vec.two(1, 2), 0).hashCode(), new FlatAlignment(Vec.two(1, 2), -0.0).hashCode());
	}
}
