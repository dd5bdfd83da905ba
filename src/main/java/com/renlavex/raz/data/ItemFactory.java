/*
 * Creates a UnitInfo by copying the six arguments straight into its public fields, with no checks,
 * so nulls are stored as given.
 */
package com.renlavex.raz.data;

public class ItemFactory {
	public static UnitInfo createItem(boolean finished, String title,
			String description, String imagePath, String audioPath, String videoPath) {
		UnitInfo ditem = new UnitInfo();
		ditem.finished = finished;
		ditem.title = title;
		ditem.description = description;
		ditem.imagePath = imagePath;
		ditem.audioPath = audioPath;
		ditem.videoPath = videoPath;
		
		return ditem;
	}
}
