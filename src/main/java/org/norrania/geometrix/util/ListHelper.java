package org.norrania.geometrix.util;

import java.util.List;
import java.util.function.BiPredicate;

public final class ListHelper {

	private ListHelper() {

	}

	/**
	 * Determines whether two lists have content with equal order, allowing rotation and reversal.<br>
	 * 
	 * For example:<br>
	 * [1,2,3] is equal to [2,3,1]<br>
	 * [1,2,3] is equal to [3,2,1]<br>
	 * [1,2,3] is equal to [1,2,3]<br>
	 * [1,2,3,4] is not equal to [1,3,2,4]
	 * 
	 */
	public static <T1, T2> boolean areListContentOrdersEqual(List<T1> list1, List<T2> list2, 
			BiPredicate<T1, T2> equal) {
		if(list1.size() != list2.size()) {
			return false;
		}
		
		if(areOrdersEqual(list1, list2, equal, false)) {
			return true;
		} else if(areOrdersEqual(list1, list2, equal, true)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each item of list2 equal to list1's first item is tried as the anchor in turn, so with
	 * duplicate items a rotation starting at a later match is found too.
	 */
	private static <T1, T2> boolean areOrdersEqual(List<T1> list1, List<T2> list2, 
			BiPredicate<T1, T2> equal, boolean reversedOrder) {
		// Two empty lists pass the size check and reach this get(0), which throws
		// IndexOutOfBoundsException.
		T1 firstItemOf1 = list1.get(0);
		//Try each item of list2 which is equal to the first item of list1
		for(int firstItem2Index = 0; firstItem2Index < list2.size(); firstItem2Index++) {
			if(!equal.test(firstItemOf1, list2.get(firstItem2Index))) {
				continue;
			}
			//Match loop
			int list2Displacement = firstItem2Index;
			boolean matches = true;
			for(int i = 0; matches && i < list1.size(); i++) {
				T1 item1 = getItemAtLoopedIndex(list1, i);
				// In reversed order list2 is walked backwards from the anchor, and negative indices
				// wrap around.
				T2 item2 = getItemAtLoopedIndex(list2, list2Displacement + (reversedOrder ? -i : i));
				matches = equal.test(item1, item2);
			}
			if(matches) {
				return true;
			}
		}
		return false;
	}
	
	public static <T> T getItemAtLoopedIndex(List<T> list, int index) {
		int fittingIndex = -1;
		if(index < 0) {
			// Java's % keeps the dividend's sign, and the outer % maps exact multiples to 0. With
			// size 3: index -1 gives (3 + -1) % 3 = 2, and index -3 gives (3 + 0) % 3 = 0.
			fittingIndex = (list.size() + index % -list.size()) % list.size();
		} else if(index >= list.size()) {
			fittingIndex = index % list.size();
		} else {
			fittingIndex = index;
		}
		return list.get(fittingIndex);
	}
}
