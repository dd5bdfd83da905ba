package com.renlavex.raz.utils;

/**
 * 亚洲各关的视频分段表，格式同 ConstantAmerica（见 Constant.segments）。
 */
public class ConstantAsia {

	// 1-0：三屏各点 8 个。第一屏在第 3-17 个奇数段等点击，第二屏在第 21-35 个奇数段（最后一下接第 37 段），
	// 第三屏在第 39 段，8 个选项各放第 41-55 个奇数段再回到第 39 段。
	public static int[][] timeAsia1_0 = Constant.chain(58, new int[] { 3, 5, 7, 9, 11, 13, 15, 17, 21, 23, 25, 27, 29, 31, 33,
			35, 39 }, 35, 37, 41, 39, 43, 39, 45, 39, 47, 39, 49, 39, 51, 39, 53, 39, 55, 39);
	// 1-1 出 24 题（8、4、8、4），第 k 题在第 3+4k 段；1-2、2-2 答对 24 次，每 3 次一轮，共 8 轮。
	public static int[][] timeAsia1_1 = Constant.segments(99);
	public static int[][] timeAsia1_2 = Constant.segments(34);
	// 2-0：第 3、5、7、9 段各翻一张牌，之后第 13-41 段每隔 4 段轮流拿走一张牌、点一下提示。
	public static int[][] timeAsia2_0 = Constant.chain(46, new int[] { 3, 5, 7, 9, 13, 17, 21, 25, 29, 33, 37, 41 });
	public static int[][] timeAsia2_1 = Constant.segments(47);
	public static int[][] timeAsia2_2 = Constant.segments(34);
	public static int[][] timeAsia3_0 = Constant.segments(26);
	public static int[][] timeAsia3_1 = Constant.segments(13);
	public static int[][] timeAsia3_2 = Constant.segments(26);
	public static int[][] timeAsia4_0 = Constant.segments(46);
	// 4-1：第 3 段选模式；模式一从第 5 段起，8 题在第 7-21 个奇数段，第 23 段收尾；模式二从第 25 段起，4 组在
	// 第 27-33 个奇数段，到最后一段收尾。
	public static int[][] timeAsia4_1 = Constant.chain(42, new int[] { 3, 7, 9, 11, 13, 15, 17, 19, 21, 27, 29, 31, 33 });
	// 4-2：第一轮 3 组（每组 4 个）、第二轮 6 题，共 9 次停下（第 15 段换轮，也出第二轮的第一题）。
	public static int[][] timeAsia4_2 = Constant.segments(38);
	// 日本三关按各自的关卡流程分段（见 chain）：5-0 在第 3、9、29、35 段等点完一轮；5-1 在第 5、14 段出题，
	// 第 6、15 段答后回到出题段，第 7、16 段的下一段开始过场和结尾；5-2 在第 3 段出题，第 4 段答后回到第 3 段。
	public static int[][] timeAsia5_0 = Constant.chain(40, new int[] { 3, 9, 29, 35 });
	public static int[][] timeAsia5_1 = Constant.chain(20, new int[] { 5, 14 }, 5, 6, 6, 5, 14, 15, 15, 14);
	public static int[][] timeAsia5_2 = Constant.chain(8, new int[] { 3 }, 3, 4, 4, 3);
}
