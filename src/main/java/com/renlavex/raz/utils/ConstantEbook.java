/*
 * Holds the Level AA and Level A folders, the word sets for the sight-word games, and one page
 * table per Level AA book. It also has two lookups that turn a list position or a book number into
 * the activity class to open. The review positions in slight_words_needselect (4, 9, 14) match the
 * indexes changeActivity checks first. The "review" entries of slight_words_levelaa_needselect at
 * n-1 match books 5, 13 and 18 in changeLevelAASightwordActivity.
 */
package com.renlavex.raz.utils;

import com.renlavex.raz.ebook.activity.SightWordsBaseStudyActivity;
import com.renlavex.raz.ebook.activity.SightWordsReview2Activity;
import com.renlavex.raz.ebook.activity.SightWordsReview3Activity;
import com.renlavex.raz.ebook.activity.SightWordsSelectActivity;

public class ConstantEbook {

	/** Level AA 绘本资源 */
	public static String path_reaEbook01 = Constant.sdcard_path + "/raz_english/reaEbook01/";
	/** Level AA 小游戏图片 */
	public static String path_gameImages = path_reaEbook01 + "images/";
	/** Level A sight words */
	public static String path_sightwords_levela = Constant.sdcard_path + "/raz_english/level_a_game/";
	/** 保存的录音（已上传或可继续录） */
	public static String filePath = Constant.sdcard_path + "/raz_english/record";
	/** 正在录的录音 */
	public static String filePath2 = Constant.sdcard_path + "/raz_english/record_temp";

	/** sight words 列表（SightWordsActivity）每一项的单词，复习为 "review" */
	public static String[] slight_words_needselect = { "go", "a", "the", "big", "review", "red", "it", "my", "the", "review", "car", "dog", "we", "duck", "review", "in", "out" };
	/** Level AA 第 1 到 20 本书的 sight word，第 6、7、8 本为 the 的第 2、3、4 课 */
	public static String[] slight_words_levelaa_needselect = { "go", "a", "the", "big", "review", "the-2", "the-3", "the-4", "red", "it", "my", "the", "review", "car", "dog", "we", "duck", "review", "in", "out" };

	/** big：每行 6 个，其中两个是 big */
	public static String[][] slight_words_big = { { "big", "igb", "big", "bgi", "gib", "ibg" }, { "igb", "big", "gib", "bgi", "big", "ibg" }, { "bgi", "gib", "big", "igb", "ibg", "big" }, { "big", "ibg", "bgi", "big", "igb", "gib" }, { "gib", "bgi", "igb", "ibg", "big", "big" } };
	/** go：每行 6 个，其中三个是 go */
	public static String[][] slight_words_go = { { "go", "og", "go", "no", "go", "so" }, { "no", "go", "so", "go", "og", "go" }, { "go", "so", "og", "go", "go", "no" }, { "og", "go", "no", "go", "so", "go" }, { "go", "no", "go", "og", "go", "so" } };
	/** 复习 1：每轮 5 个选项，选出两个 slight_words_needselect[轮次] */
	public static String[][] slight_words_select = { { "go", "a", "go", "the", "big" }, { "a", "the", "big", "a", "go" }, { "big", "the", "go", "a", "the" }, { "the", "big", "a", "go", "big" } };
	/** 复习 3 的八轮：前四轮选单词，后四轮选句子 */
	public static String[] slight_words_review3 = { "go", "a", "the", "car", "it", "big", "we", "my" };
	/** 复习 3 的单词轮：每轮 6 个，其中两个是本轮的单词 */
	public static String[][] slight_words_review3_1 = { { "go", "a", "the", "go", "car", "a" }, { "a", "car", "go", "a", "the", "car" }, { "the", "go", "car", "a", "the", "go" }, { "car", "the", "a", "go", "car", "the" } };
	/** 复习 3 的句子轮：每轮 3 句，选出含本轮单词的一句 */
	public static String[][] slight_words_review3_2 = { { "it", "big", "we" }, { "my", "big", "it" }, { "we", "my", "big" }, { "big", "it", "my" } };

	// Level AA 第 1 到 20 本书的视频分页表，格式同 ConstantBookLevelB
	public static int[][] eBookTime_01 = pages();
	/**
	 * Each call returns a new array, so the twenty books never share rows.
	 */
	public static int[][] eBookTime_02 = pages();
	public static int[][] eBookTime_03 = pages();
	public static int[][] eBookTime_04 = pages();
	public static int[][] eBookTime_05 = pages();
	public static int[][] eBookTime_06 = pages();
	public static int[][] eBookTime_07 = pages();
	public static int[][] eBookTime_08 = pages();
	public static int[][] eBookTime_09 = pages();
	public static int[][] eBookTime_10 = pages();
	public static int[][] eBookTime_11 = pages();
	public static int[][] eBookTime_12 = pages();
	public static int[][] eBookTime_13 = pages();
	public static int[][] eBookTime_14 = pages();
	public static int[][] eBookTime_15 = pages();
	public static int[][] eBookTime_16 = pages();
	public static int[][] eBookTime_17 = pages();
	public static int[][] eBookTime_18 = pages();
	public static int[][] eBookTime_19 = pages();
	public static int[][] eBookTime_20 = pages();

	/** sight words 列表第 index 项：学单词，或者第 4、9、14 项的三个复习；列表外为 null */
	public static Class<?> changeActivity(int index) {
		// The three review positions are tested before the range check, so they win over the plain
		// study activity.
		if (index == 4) {
			return SightWordsSelectActivity.class;
		} else if (index == 9) {
			return SightWordsReview2Activity.class;
		} else if (index == 14) {
			return SightWordsReview3Activity.class;
		} else if (index >= 0 && index < slight_words_needselect.length) {
			// Every other index from 0 to 16 (the list has 17 entries) opens the plain study
			// screen.
			return SightWordsBaseStudyActivity.class;
		}
		// Reached for negative indexes and for 17 and above, so callers get null and must handle
		// it.
		return null;
	}

	/** Level AA 第 index 本书（从 1 开始）的 sight words：第 5、13、18 本为复习 */
	public static Class<?> changeLevelAASightwordActivity(int index) {
		// Book numbers start at 1, so book 5 is slight_words_levelaa_needselect[4], "review".
		// Books 13 and 18 likewise map to [12] and [17].
		if (index == 5) {
			return SightWordsSelectActivity.class;
		} else if (index == 13) {
			return SightWordsReview2Activity.class;
		} else if (index == 18) {
			return SightWordsReview3Activity.class;
		}
		// There is no range check: 0, 21 or any other number outside the three reviews returns the
		// study activity.
		return SightWordsBaseStudyActivity.class;
	}

	/**
	 * 绘本视频的分页表。各行的序号、下一行和类型与 ConstantBookLevelB 相同（阅读器共用），每行 1 秒。
	 */
	static int[][] pages() {
		// The row count and the flow columns come from ConstantBookLevelB's first table, so a
		// change there reshapes every book built here.
		int[][] structure = ConstantBookLevelB.eBookLevelBTime_1;
		int[][] table = new int[structure.length][];
		for (int i = 0; i < structure.length; i++) {
			// Row i gets the one-second slot 42+1000i to 1000+1000i (row 2 runs 2042 to 3000 ms).
			// The row id, next row and type are copied as ints, so later edits to the source do
			// not reach this table.
			table[i] = new int[] { 42 + 1000 * i, 1000 + 1000 * i, structure[i][2], structure[i][3],
					structure[i][4] };
		}
		return table;
	}
}
