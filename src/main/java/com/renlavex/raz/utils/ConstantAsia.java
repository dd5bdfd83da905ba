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
	public static int[][] timeAsia3_0 = Constant.segments(26);
	public static int[][] timeAsia3_1 = Constant.segments(13);
	public static int[][] timeAsia3_2 = Constant.segments(26);
	public static int[][] timeAsia4_0 = Constant.segments(46);
	public static int[][] timeAsia4_1 = Constant.segments(42);
	public static int[][] timeAsia4_2 = Constant.segments(16);
	// 日本三关按各自的关卡流程分段（见 chain）：5-0 在第 3、9、29、35 段等点完一轮；5-1 在第 5、14 段出题，
	// 第 6、15 段答后回到出题段，第 7、16 段的下一段开始过场和结尾；5-2 在第 3 段出题，第 4 段答后回到第 3 段。
	public static int[][] timeAsia5_0 = chain(40, new int[] { 3, 9, 29, 35 });
	public static int[][] timeAsia5_1 = chain(20, new int[] { 5, 14 }, 5, 6, 6, 5, 14, 15, 15, 14);
	public static int[][] timeAsia5_2 = chain(8, new int[] { 3 }, 3, 4, 4, 3);

	/**
	 * 时间同 Constant.segments；各段接下一段（最后一段接它自己），waits 里的段停下等点击，jumps 成对给出
	 * “段, 它接的段”。
	 */
	private static int[][] chain(int rows, int[] waits, int... jumps) {
		int[][] table = Constant.segments(rows);
		for (int i = 0; i < rows; i++) {
			table[i][3] = Math.min(i + 1, rows - 1);
			table[i][4] = 0;
		}
		for (int i : waits) {
			table[i][4] = 1;
		}
		for (int i = 0; i < jumps.length; i += 2) {
			table[jumps[i]][3] = jumps[i + 1];
		}
		return table;
	}
}
