/*
 * Maps a chapter number to an ebook id, using one base per band of twenty chapters.
 */
package com.renlavex.raz.utils;

/**
 * 计算绘本id
 * 
 */
public class CommonCalculation {

	public static int getEbookId(int chapter) {
		int ebookId = 0;
		// Chapter 25 gives 3200005; chapters below 21 add onto 3100000, and chapters above 80
		// return 0.
		if (chapter < 21) {
			ebookId = 3100000 + chapter;
		} else if (chapter > 20 && chapter < 41) {
			ebookId = 3200000 + (chapter - 20);
		} else if (chapter > 40 && chapter < 61) {
			ebookId = 3300000 + (chapter - 40);
		} else if (chapter > 60 && chapter < 81) {
			ebookId = 3400000 + (chapter - 60);
		}
		return ebookId;
	}
}
