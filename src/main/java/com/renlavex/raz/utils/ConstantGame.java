/*
 * Holds the fixed tables for a picture-choice game, all indexed by the same game number. Each
 * picAnimationName row gives a background, one animation prefix per option, the index of the right
 * option and a play-once flag. Three-option rows have six columns and four-option rows have seven,
 * so the answer always sits second to last. picNum, locationAnimationPosition and animationMp3Name
 * give the matching frame counts, screen boxes and prompt audio.
 */
package com.renlavex.raz.utils;

import android.graphics.drawable.AnimationDrawable;

/**
 * Level AA 魔法电子书的看图选择游戏（LevelAaGame2Activity）。图片和音频在 BaseCommon.path_raz_image /
 * path_raz_mp3 下。
 */
public class ConstantGame {

	/**
	 * 每个游戏一行：背景图，各选项的动画名（帧为 名字 + n），正确选项的下标，动画是否只播一遍。
	 */
	public static String[][] picAnimationName = {
			{ "game2_0_bg", "game2_0_a_", "game2_0_b_", "game2_0_c_", "1", "true" },
			{ "game2_1_bg", "game2_1_a_", "game2_1_b_", "game2_1_c_", "0", "true" },
			{ "game2_2_bg", "game2_2_a_", "game2_2_b_", "game2_2_c_", "game2_2_d_", "2", "false" },
			{ "game2_3_bg", "game2_3_a_", "game2_3_b_", "game2_3_c_", "game2_3_d_", "3", "false" } };

	/** 各选项动画的帧数 */
	public static int[][] picNum = { { 5, 5, 5 }, { 5, 5, 5 }, { 5, 5, 5, 5 }, { 5, 5, 5, 5 } };

	/** 各选项在 1280x720 上的位置 {宽, 高, x, y} */
	public static int[][][] locationAnimationPosition = {
			{ { 300, 300, 120, 300 }, { 300, 300, 490, 300 }, { 300, 300, 860, 300 } },
			{ { 300, 300, 120, 300 }, { 300, 300, 490, 300 }, { 300, 300, 860, 300 } },
			{ { 260, 260, 60, 320 }, { 260, 260, 370, 320 }, { 260, 260, 680, 320 }, { 260, 260, 990, 320 } },
			{ { 260, 260, 60, 320 }, { 260, 260, 370, 320 }, { 260, 260, 680, 320 }, { 260, 260, 990, 320 } } };

	/** 游戏开始时的题目音频 */
	public static String[] animationMp3Name = { "game2_0.mp3", "game2_1.mp3", "summer_1.mp3", "winter_3.mp3" };

	/** 帧动画：name + 1 到 name + count，每帧 duration 毫秒 */
	public static AnimationDrawable setData(String path, String name, int count, int duration) {
		// Frames are added as name + 1 up to name + count, so a count of 5 with a duration of 100
		// gives five frames and a 500 ms run.
		AnimationDrawable animation = new AnimationDrawable();
		for (int i = 1; i <= count; i++) {
			animation.addFrame(CommonBitmap.drawableBmp(path, name + i), duration);
		}
		// Every animation built here stops on its last frame after one run.
		animation.setOneShot(true);
		return animation;
	}
}
