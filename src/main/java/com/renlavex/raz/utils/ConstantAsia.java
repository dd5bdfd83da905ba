package com.renlavex.raz.utils;

/**
 * 亚洲各关的视频分段表，格式同 ConstantAmerica（见 Constant.segments）。
 */
public class ConstantAsia {

	public static int[][] timeAsia1_0 = Constant.segments(58);
	public static int[][] timeAsia1_1 = Constant.segments(84);
	public static int[][] timeAsia1_2 = Constant.segments(9);
	public static int[][] timeAsia2_0 = Constant.segments(46);
	public static int[][] timeAsia2_1 = Constant.segments(47);
	public static int[][] timeAsia2_2 = Constant.segments(9);
	public static int[][] timeAsia4_0 = Constant.segments(46);
	public static int[][] timeAsia4_1 = Constant.segments(42);
	public static int[][] timeAsia4_2 = Constant.segments(16);
	public static int[][] timeAsia5_1 = Constant.segments(15);
}
