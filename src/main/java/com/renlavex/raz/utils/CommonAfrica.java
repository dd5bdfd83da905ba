/*
 * Holds static lookup tables for the review games of each African region: drawable resource ids
 * for cards, words and trees, alongside mp3 file names. Within each region, the arrays are
 * parallel and kept in the same word order, so index i in one array belongs with index i in the
 * others. There are no methods; callers read these public static arrays directly, and since they
 * are mutable, any change is seen everywhere.
 */
package com.renlavex.raz.utils;

import com.renlavex.raz.R;

public class CommonAfrica {
	/**
	 * Built once from Constant.sdcard_path when the class loads; path_gameImages below points at
	 * the images subfolder of this same directory.
	 */
	public static String path_game = Constant.sdcard_path
			+ "/raz_english/reaEbook02/";
	public static String path_gameImages = Constant.sdcard_path
			+ "/raz_english/reaEbook02/images/";

	/**
	 * Nine entries with repeats (stone2 twice, stone5 four times), so valid indexes are 0 to 8,
	 * and indexes from 5 up all show the same stone.
	 */
	public static int[] stoneArray = { R.drawable.ebook10_stone1,
			R.drawable.ebook10_stone2, R.drawable.ebook10_stone2,
			R.drawable.ebook10_stone3, R.drawable.ebook10_stone4,
			R.drawable.ebook10_stone5, R.drawable.ebook10_stone5,
			R.drawable.ebook10_stone5, R.drawable.ebook10_stone5 };

	// egypt
	public static int[] egyptReView1CardArray = {
			R.drawable.ebook19_zimu_umbrella, R.drawable.ebook19_zimu_under,
			R.drawable.ebook19_zimu_underwear, R.drawable.ebook19_zimu_up };

	/**
	 * Bare file names, not paths; the four names follow the same order as egyptReView1CardArray.
	 */
	public static String[] egyptyReView1LettersSound = {
			"flash_umbrella.mp3", "flash_under.mp3", "flash_underwear.mp3",
			"flash_up.mp3" };

	// Kenya
	public static int[] kenyaReView1CardArray = {
			R.drawable.ebook24_zimu_bug, R.drawable.ebook24_zimu_bun,
			R.drawable.ebook24_zimu_fun, R.drawable.ebook24_zimu_hug,
			R.drawable.ebook24_zimu_mug, R.drawable.ebook24_zimu_rug,
			R.drawable.ebook24_zimu_run, R.drawable.ebook24_zimu_sun,
	};
	/**
	 * Index i here and in kenyaReView1CardArray and kenyaReView1Tree all name the same word, e.g.
	 * index 3 is hug in all three.
	 */
	public static String[] kenyaReView1LettersSound = { "flash_bug.mp3",
			"flash_bun.mp3", "flash_fun.mp3", "flash_hug.mp3", "flash_mug.mp3",
			"flash_rug.mp3", "flash_run.mp3", "flash_sun.mp3" };
	public static int[] kenyaReView1Tree = { R.drawable.kenniya_tree_bug,
			R.drawable.kenniya_tree_bun, R.drawable.kenniya_tree_fun,
			R.drawable.kenniya_tree_hug, R.drawable.kenniya_tree_mug,
			R.drawable.kenniya_tree_rug, R.drawable.kenniya_tree_run,
			R.drawable.kenniya_tree_sun, };

	// Namibia
	public static int[] namibiaReView1CardArray = {
			R.drawable.ebook22_zimu_bat, R.drawable.ebook22_zimu_cat,
			R.drawable.ebook22_zimu_hat, R.drawable.ebook22_zimu_rat,
			R.drawable.ebook22_zimu_cap, R.drawable.ebook22_zimu_map,
			R.drawable.ebook22_zimu_nap, R.drawable.ebook22_zimu_tap, };
	public static String[] namibiaReView1LettersSound = { "flash_bat.mp3",
			"flash_cat.mp3", "flash_hat.mp3", "flash_rat.mp3", "flash_cap.mp3",
			"flash_map.mp3", "flash_nap.mp3", "flash_tap.mp3" };

	/**
	 * Same order as namibiaReView1LettersSound, so a dropped word image and its sound share one
	 * index.
	 */
	public static int[] namibiaReView1WordArray = {
			R.drawable.ebook22_dropping_word_bat,
			R.drawable.ebook22_dropping_word_cat,
			R.drawable.ebook22_dropping_word_hat,
			R.drawable.ebook22_dropping_word_rat,
			R.drawable.ebook22_dropping_word_cap,
			R.drawable.ebook22_dropping_word_map,
			R.drawable.ebook22_dropping_word_nap,
			R.drawable.ebook22_dropping_word_tap, };

	// Madagascar
	public static String[] madagascarReView1LettersSound = { "flash_lion.mp3",
			"flash_lemon.mp3", "flash_leaf.mp3", "flash_log.mp3" };
	/**
	 * Index-aligned with madagascarReView1LettersSound; this region has no card array.
	 */
	public static int[] madagascarReView1WordArray = {
			R.drawable.ebook16_dropping_word_lion,
			R.drawable.ebook16_dropping_word_lemon,
			R.drawable.ebook16_dropping_word_leaf,
			R.drawable.ebook16_dropping_word_log, };

	// Mauritius
	public static String[] mauritiusReView1LettersSound = { "flash_wagon.mp3",
			"flash_web.mp3", "flash_window.mp3", "flash_wings.mp3" };
	public static int[] mauritiusReView1CardArray = {
			R.drawable.ebook14_zimu_wagon, R.drawable.ebook14_zimu_web,
			R.drawable.ebook14_zimu_window, R.drawable.ebook14_zimu_wings, };
}
