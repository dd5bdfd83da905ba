/*
 * Holds a constant table of small integers and builds randomly ordered index lists.
 */
package com.renlavex.raz.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShuffleUtils {
	/**
	 * Seven rows of six values, each value 0, 1 or 2.
	 */
	public static int[][] SHUFFLE_TABLE = new int[][] {
		{2, 0, 1, 0, 1, 2},
		{0, 2, 2, 1, 0, 0},
		{1, 1, 0, 0, 0, 1},
		{0, 0, 1, 0, 2, 2},
		{1, 2, 0, 2, 1, 0},
		{0, 1, 2, 1, 2, 0},
		{2, 0, 0, 2, 0, 1}
	};
	
	/**
	 * Returns 0 to length-1 in random order using Collections.shuffle's default randomness; zero
	 * or a negative length gives an empty list.
	 */
	public static List<Integer> shuffledIndices(int length) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < length; i++) {
			Integer value = new Integer(i);
			list.add(value);
		}
		Collections.shuffle(list);
		
		return list;
	}
}
