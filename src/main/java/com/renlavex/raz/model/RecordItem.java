/*
 * Plain data holder for one item's name, image, audio, level and text.
 */
package com.renlavex.raz.model;

public class RecordItem {
	public String name;
	public String imagePath;
	public int level;
	public String audioPath;
	public String text;
}
