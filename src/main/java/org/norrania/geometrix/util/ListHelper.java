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
	 * Only the first item of list2 equal to list1's first item is used as the anchor. With
	 * duplicate items, a rotation starting at a later match is not tried.
	 */
	private static <T1, T2> boolean areOrdersEqual(List<T1> list1, List<T2> list2, 
			BiPredicate<T1, T2> equal, boolean reversedOrder) {
		// Two empty lists pass the size check and reach this get(0), which throws
		// IndexOutOfBoundsException.
		T1 firstItemOf1 = list1.get(0);
		//Find the item of list2 which is equal to the first item of list1
		int firstItem2Index = -1;
		for(int i = 0; i < list2.size(); i++) {
			T2 otherItem = list2.get(i);
			if(equal.test(firstItemOf1, otherItem)) {
				firstItem2Index = i;
				break;
			}
		}
		if(firstItem2Index == -1) {
			return false;
		}
		//Match loop
		int list2Displacement = firstItem2Index;
		for(int i = 0; i < list1.size(); i++) {
			T1 item1 = getItemAtLoopedIndex(list1, i);
			// In reversed order list2 is walked backwards from the anchor, and negative indices
			// wrap around.
			T2 item2 = getItemAtLoopedIndex(list2, list2Displacement + (reversedOrder ? -i : i));
			if(!equal.test(item1, item2)) {
				return false;
			}
		}
		return true;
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
