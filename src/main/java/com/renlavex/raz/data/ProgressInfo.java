/*
 * Public mutable fields; level, stars and attempts start at 0 and name starts null.
 */
package com.renlavex.raz.data;

public class ProgressInfo {
	
	public int level;
	public int stars;
	public String name;
	public int attempts;

}
