/*
 * Builds ebook sound file paths under ConstantEbook.path_reaEbook01.
 */
package com.renlavex.raz.utils;

public class EbookPath {
	public static String asidePath(int order){
		// Order 3 gives eg003_music_warning, and order 12 gives eg0012_music_warning.
		return ConstantEbook.path_reaEbook01+BaseCommon.getMp3Path("eg00"+order+"_music_warning");
	}
	
	public static String ebookGameBgPath(){
		return ConstantEbook.path_reaEbook01+"eg_bg_music.mp3";
	}
	
	
}
