/*
 * Maps a page index to image resource names for that page, read from the matching row of
 * imageNames.
 */
package com.renlavex.raz.data;

public class PpImageTable {

	/**
	 * Twenty rows of three names, not in numeric order, so page 0 gives "pp_open_02" and page 3
	 * gives "pp_open_01".
	 */
	public static String[][] imageNames = {
		{"pp_open_02","pp_sign_02","pp_nosign_02"},
		{"pp_open_04","pp_sign_04","pp_nosign_04"},
		{"pp_open_03","pp_sign_03","pp_nosign_03"},
		{"pp_open_01","pp_sign_01","pp_nosign_01"},
		{"pp_open_05","pp_sign_05","pp_nosign_05"},
		{"pp_open_06","pp_sign_06","pp_nosign_06"},
		{"pp_open_07","pp_sign_07","pp_nosign_07"},
		{"pp_open_08","pp_sign_08","pp_nosign_08"},
		{"pp_open_09","pp_sign_09","pp_nosign_09"},
		{"pp_open_10","pp_sign_10","pp_nosign_10"},
		{"pp_open_11","pp_sign_11","pp_nosign_11"},
		{"pp_open_12","pp_sign_12","pp_nosign_12"},
		{"pp_open_13","pp_sign_13","pp_nosign_13"},
		{"pp_open_14","pp_sign_14","pp_nosign_14"},
		{"pp_open_15","pp_sign_15","pp_nosign_15"},
		{"pp_open_16","pp_sign_16","pp_nosign_16"},
		{"pp_open_17","pp_sign_17","pp_nosign_17"},
		{"pp_open_18","pp_sign_18","pp_nosign_18"},
		{"pp_open_19","pp_sign_19","pp_nosign_19"},
		{"pp_open_20","pp_sign_20","pp_nosign_20"}
	};
	
	/**
	 * Returns column 0 of the row; a page outside 0 to 19 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getOpenImage(int page) {
		return imageNames[page][0];
	}
	
	/**
	 * Returns column 1; no method here reads column 2.
	 */
	public static String getSignImage(int page) {
		return imageNames[page][1];
	}
}
