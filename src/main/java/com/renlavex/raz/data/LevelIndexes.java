/*
 * Four int arrays that stay null until a caller assigns them.
 */
package com.renlavex.raz.data;

public class LevelIndexes {

	public int[] pageStarts;
	public int[] pageEnds;
	public int[] audioStarts;
	public int[] audioEnds;

}
