package com.renlavex.raz.utils;

/**
 * 非洲各关的视频分段表，格式同 ConstantAmerica（见 Constant.segments）。
 */
public class ConstantAfrica {

	public static int[][] timeAfrica1_0 = Constant.segments(45);
	public static int[][] timeAfrica1_1 = Constant.segments(23);
	public static int[][] timeAfricaLevel1_2 = Constant.segments(9);
	public static int[][] timeAfrica2_0 = Constant.segments(53);
	public static int[][] timeAfrica2_1 = Constant.segments(9);
	public static int[][] timeAfricaLevel2_2 = Constant.segments(9);
	public static int[][] timeAfrica3_0 = Constant.segments(39);
	public static int[][] timeAfrica3_1 = Constant.segments(39);
	public static int[][] timeAfricaLevel3_2 = Constant.segments(9);
	public static int[][] timeAfrica4_0 = Constant.segments(47);
	public static int[][] timeAfrica4_1 = Constant.segments(9);
	public static int[][] timeAfricaLevel4_2 = Constant.segments(9);
	public static int[][] timeAfrica5_0 = Constant.segments(59);
	public static int[][] timeAfrica5_1 = Constant.segments(15);
	public static int[][] timeAfricaLevel5_2 = Constant.segments(9);
}
