/*
 * Holds the per-letter data for the letter lessons, with every array indexed 0 to 25 in alphabet
 * order. The static block fills most name tables from the letter itself, while the words, row
 * starts and prologue data are written out by hand. currentWordData and currentLetterData turn one
 * of a letter's two words into image names and layout rows for the spelling game. prologueIndex
 * maps a level to its extraName row, and setData builds a looping frame animation from a prefix.
 */
package com.renlavex.raz.utils;

import android.graphics.drawable.AnimationDrawable;

/**
 * 字母星球：26 个字母（下标 0 到 25 为 a 到 z）的视频分段表、提示手的位置，以及字母游戏
 * （LettersGameActivity）每一关的图片名。图片都在 path_letters + "images/" 下，名字不带 ".png"；
 * 帧动画的帧为 前缀 + 1 到 前缀 + 帧数。
 */
public class ConstantLetters {

	/** 字母资源目录，与 ConstantEp.path_letters 相同 */
	public static String path_letters = ConstantEp.path_letters;

	private static String[] letters = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k",
			"l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };

	/** 每个字母的两个单词，与 FlashAudioFiles 的第 2、3 个音频同序；字母游戏先拼第一个，再拼第二个 */
	private static String[][] words = { { "ant", "apple" }, { "ball", "boy" },
			{ "candy", "cat" }, { "dog", "doll" }, { "elephant", "egg" }, { "fish", "fox" },
			{ "gate", "goat" }, { "hill", "hippo" }, { "igloo", "insect" }, { "jet", "jacket" },
			{ "kite", "kitten" }, { "leaf", "lion" }, { "milk", "monkey" }, { "nest", "net" },
			{ "orange", "octopus" }, { "puppy", "pig" }, { "quiet", "quilt" },
			{ "rain", "rainbow" }, { "sea", "snow" }, { "ten", "tea" }, { "umbrella", "sun" },
			{ "van", "violin" }, { "water", "walk" }, { "x-ray", "box" }, { "yarn", "yo-yo" },
			{ "zipper", "zebra" } };

	/** 第一个单词的第一个字母在 LayoutTable.getLayout(关卡) 中的行；n、r 两关有三张大图，从第 3 行起 */
	private static int[] letterRowStart = { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 2, 2, 2, 3,
			2, 2, 2, 2, 2, 2, 2, 2 };

	/** 帧数：第一张图 {开场, 翻页一, 翻页二}，第二张图 {开场, 翻页一, 翻页二} */
	private static int[] picLength = { 6, 4, 4 };

	// 字母视频 letters_a.mp4 到 letters_z.mp4
	public static String[] lettersPath = new String[26];

	/**
	 * 字母视频的分段，每行 {开始毫秒, 结束毫秒, 本行序号, 下一行序号, 是否等待点击}。第 3、7、11 段
	 * 播完后循环等孩子点提示手，第 14 段进入字母游戏。
	 */
	private static int[][] lettersTime = Constant.segments(15);

	// 提示手的位置（宽，高，x，y），每点一次换下一行
	public static int[][] letters_shou_position = { { 150, 150, 1000, 420 },
			{ 150, 150, 1000, 420 }, { 150, 150, 1000, 420 } };
	/**
	 * As in letters_shou_position, the rows here and in the two tables below are identical, so
	 * stepping to the next row on each tap leaves the hand where it is.
	 */
	public static int[][] letters_b_shou_position = { { 150, 150, 980, 300 },
			{ 150, 150, 980, 300 }, { 150, 150, 980, 300 } };
	public static int[][] letters_m_shou_position = { { 150, 150, 160, 420 },
			{ 150, 150, 160, 420 }, { 150, 150, 160, 420 } };
	public static int[][] letters_x_shou_position = { { 150, 150, 560, 480 },
			{ 150, 150, 560, 480 }, { 150, 150, 560, 480 } };

	/** 魔法卡片页的视频分段：第 3 段等待购买，已购买从第 1 段跳到第 5 段，第 7 段等待扫卡 */
	public static int[][] timeLettersMagicCard = Constant.segments(8);

	// 字母游戏每一关的图片
	public static String[] firstPicId = new String[26];
	public static String[] firstPicName = new String[26];
	public static int[][] firstPicLength = new int[26][];
	public static String[] sencondPicId = new String[26];
	public static String[] sencondPicName = new String[26];
	public static int[][] sencondPicLength = new int[26][];
	/** 翻页动画的后缀：0、1 接第一张图，2、3 接第二张图 */
	public static String[][] spliceName = new String[26][];
	/** 为 true 的一步不另放翻页动画，重播这一张图的开场动画 */
	public static boolean[][] animationStatus = new boolean[26][4];
	public static String[] wordPicId = new String[26];
	public static String[] wordBg = new String[26];
	public static String[] physicalBg = new String[26];
	/** 最后一步的四组实物（大写、小写、第一个单词、第二个单词），点过后换成 allPhysicalShadow */
	public static String[][] allPhysical = new String[26][];
	public static String[][] allPhysicalShadow = new String[26][];

	/** 有序幕的关卡：h、n、r */
	private static int[] prologueLevels = { 7, 13, 17 };

	/**
	 * 序幕，每行 {开场动画前缀, 第二张图前的动画前缀, 开场动画帧数, 第二张图前的动画帧数}，与
	 * prologueLevels 同序；名字为空表示没有这一段。
	 */
	public static String[][] extraName = { { "h_prologue_", "", "6", "0" },
			{ "n_prologue_", "", "6", "0" }, { "", "r_shadow_", "0", "6" } };

	static {
		// Must stay below the declarations it reads and fills, since static initialisers run in
		// source order.
		for (int i = 0; i < letters.length; i++) {
			String letter = letters[i];
			// For index 0 this gives letters_a.mp4, a_pic1, a_pic1_, word_a, a_word_bg and
			// a_physical_bg.
			lettersPath[i] = "letters_" + letter + ".mp4";
			firstPicId[i] = letter + "_pic1";
			firstPicName[i] = letter + "_pic1_";
			// Every row of firstPicLength and sencondPicLength is the same picLength array object,
			// so writing into one letter's counts changes them for all 26 letters.
			firstPicLength[i] = picLength;
			sencondPicId[i] = letter + "_pic2";
			sencondPicName[i] = letter + "_pic2_";
			sencondPicLength[i] = picLength;
			spliceName[i] = new String[] { "b_", "c_", "b_", "c_" };
			wordPicId[i] = "word_" + letter;
			wordBg[i] = letter + "_word_bg";
			physicalBg[i] = letter + "_physical_bg";
			allPhysical[i] = new String[] { letter + "_physical_1", letter + "_physical_2",
					letter + "_physical_3", letter + "_physical_4" };
			allPhysicalShadow[i] = new String[] { letter + "_physical_shadow_1",
					letter + "_physical_shadow_2", letter + "_physical_shadow_3",
					letter + "_physical_shadow_4" };
		}
	}

	public static int[][] lettersNode(int index) {
		// index is not read: every letter gets the same lettersTime array object, so a change to
		// it shows up for all letters.
		return lettersTime;
	}

	public static boolean judgePrologue(int index) {
		return prologueIndex(index) >= 0;
	}

	/** index 在 extraName 中的行，没有序幕时为 -1 */
	public static int prologueIndex(int index) {
		// Linear search over the three levels. For index 13 it returns 1, which selects the
		// n_prologue_ row of extraName; for index 0 it falls through to -1.
		for (int i = 0; i < prologueLevels.length; i++) {
			if (prologueLevels[i] == index) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 第 stage 个单词（0 或 1）每个字母的图片，"-" 为 word_line
	 */
	public static String[] currentWordData(int index, int stage) {
		// stage picks the column, so only 0 or 1 are valid; any other value lies outside the
		// two-word row.
		String word = words[index][stage];
		String[] names = new String[word.length()];
		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			// Each character maps to its own image name, so "x-ray" becomes word_x, word_line,
			// word_r, word_a, word_y, and a repeated letter repeats its name.
			names[i] = (c == '-') ? "word_line" : "word_" + c;
		}
		return names;
	}

	/**
	 * 第 stage 个单词每个字母在 LayoutTable.getLayout(index) 中的行
	 */
	public static int[] currentLetterData(int index, int stage) {
		int row = letterRowStart[index];
		if (stage == 1) {
			// The second word starts right after the first word's rows. For index 13, start 3 plus
			// the four letters of "nest" gives 7, so "net" takes rows 7, 8 and 9.
			row += words[index][0].length();
		}
		int[] rows = new int[words[index][stage].length()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = row + i;
		}
		return rows;
	}

	/**
	 * 循环播放的帧动画，帧为 path + name + 1 到 path + name + length（".png"）
	 */
	public static AnimationDrawable setData(String path, String name, int length) {
		AnimationDrawable animationDrawable = new AnimationDrawable();
		for (int i = 1; i <= length; i++) {
			// Every frame shows for 100 ms. With a length of 6, one loop lasts 600 ms and then
			// repeats, because play-once is off.
			animationDrawable.addFrame(CommonBitmap.drawableChange(path, name + i), 100);
		}
		animationDrawable.setOneShot(false);
		return animationDrawable;
	}
}
