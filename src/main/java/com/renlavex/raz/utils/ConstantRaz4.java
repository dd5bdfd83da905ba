/*
 * Holds one static table, built once at class load by Constant.segments.
 */
package com.renlavex.raz.utils;

public class ConstantRaz4 {

	/** 第 4 个岛屿测验的视频分段表（格式见 Constant.segments） */
	public static int[][] timeQuizi04 = Constant.segments(180);
}
