/*
 * Maps a course position (0 to 3) and numbered background choices to lesson MP3 tables and file
 * paths held in other constant classes. Each method checks the number against fixed cases and
 * returns null or an empty string for any value it does not match.
 */
package com.renlavex.raz.utils;

import com.renlavex.raz.biz.ArrayIndexBiz;

public class MediaCommonEp {

	/**
	 * 每课内容的MP3
	 */
	public static String[] commomMp3Array(int position, int index){
		
		// Position 0 to 3 picks one table in ArrayIndexBiz, and index picks its row of file names;
		// any other position returns null, and an index outside the chosen table throws
		// ArrayIndexOutOfBoundsException.
		String[] mp3s = null;
		if (position==0) {
			mp3s = ArrayIndexBiz.introductionEpMp3[index];
		}else if (position==1) {
			mp3s = ArrayIndexBiz.introductionAfricaMp3[index];
		}else if (position==2) {
			mp3s = ArrayIndexBiz.introductionAsiaMp3[index];
		}else if (position==3) {
			mp3s = ArrayIndexBiz.introductionAmericaMp3[index];
		}
		return mp3s;
	}
	
	/**
	 * 每课内容的路径
	 */
	public static String commomPath(int position){
		// Any position other than 0 to 3 leaves the empty string.
		String path = "";
		if (position==0) {
			path = ConstantEp.path_reading01;
		}else if (position==1) {
			path = ConstantEp.path_reading02;
		}else if (position==2) {
			path = ConstantEp.path_reading03;
		}else if (position==3) {
			path = ConstantEp.path_reading04;
		}
		return path;
	}
	
	/**
	 * 背景音乐
	 */
	public static String getLevelBgMp3(int bgBiz){
		// Five numbers per folder: 0 to 4 use path_reading01, 5 to 9 path_reading02, 10 to 14
		// path_reading03 and 15 to 19 path_reading04; for example 7 gives path_reading02 +
		// "af_level3_0_bg.mp3". Within 0 to 4 the level numbers are not in order, since 0 maps to
		// level2 and 3 to level1.
		String path = "";
		if (bgBiz==0) {
			path = ConstantEp.path_reading01+"ep_level2_0_bg.mp3";
		}else if (bgBiz==1) {
			path = ConstantEp.path_reading01+"ep_level4_0_bg.mp3";
		}else if (bgBiz==2) {
			path = ConstantEp.path_reading01+"ep_level3_0_bg.mp3";
		}else if (bgBiz==3) {
			path = ConstantEp.path_reading01+"ep_level1_0_bg.mp3";
		}else if (bgBiz==4) {
			path = ConstantEp.path_reading01+"ep_level5_0_bg.mp3";
		}else if (bgBiz==5) {
			path = ConstantEp.path_reading02+"af_level1_0_bg.mp3";
		}else if (bgBiz==6) {
			path = ConstantEp.path_reading02+"af_level2_0_bg.mp3";
		}else if (bgBiz==7) {
			path = ConstantEp.path_reading02+"af_level3_0_bg.mp3";
		}else if (bgBiz==8) {
			path = ConstantEp.path_reading02+"af_level4_0_bg.mp3";
		}else if (bgBiz==9) {
			path = ConstantEp.path_reading02+"af_level5_0_bg.mp3";
		}else if (bgBiz==10) {
			path = ConstantEp.path_reading03+"bg_music_asia1_1.mp3";
		}else if (bgBiz==11) {
			path = ConstantEp.path_reading03+"bg_music_asia2_0.mp3";
		}else if (bgBiz==12) {
			path = ConstantEp.path_reading03+"bg_music_asia3_1.mp3";
		}else if (bgBiz==13) {
			path = ConstantEp.path_reading03+"bg_music_asia4_0.mp3";
		}else if (bgBiz==14) {
			path = ConstantEp.path_reading03+"bg_music_asia5_1.mp3";
		}else if (bgBiz==15) {
			path = ConstantEp.path_reading04+"bg_music_america1_0.mp3";
		}else if (bgBiz==16) {
			path = ConstantEp.path_reading04+"bg_music_america2_0.mp3";
		}else if (bgBiz==17) {
			path = ConstantEp.path_reading04+"bg_music_america3_0.mp3";
		}else if (bgBiz==18) {
			path = ConstantEp.path_reading04+"bg_music_america4_0.mp3";
		}else if (bgBiz==19) {
			path = ConstantEp.path_reading04+"bg_music_america5_0.mp3";
		}
		return path;
	}
	
	/**
	 * 字母表菜单背景音乐路径
	 */
	public static String getLettersBgMp3(int bgId){
		// 0 is the selection-menu track and 1 the game track; any other id returns the empty
		// string.
		String lettersBgMp3 = "";
		if (bgId==0) {
			lettersBgMp3 = ConstantLetters.path_letters+"letters_sel_bg.mp3";
		}else if (bgId==1) {
			lettersBgMp3 = ConstantLetters.path_letters+"letters_game_bg.mp3";
		}
		return lettersBgMp3;
	}
}
