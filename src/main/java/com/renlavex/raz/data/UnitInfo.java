/*
 * Public mutable fields; finished starts false and every string starts null.
 */
package com.renlavex.raz.data;

public class UnitInfo {

	public String title;
	public String description;
	public String audioPath;
	public String videoPath;
	public boolean finished;
	public String imagePath;

}
