/*
 * Builds each Africa level table with Constant.segments. The static block then runs once, after
 * all these fields exist, and edits the tables in place: it rewrites wait flags, a few next rows,
 * and the row-id column of four rows. Any code that reads these arrays sees the edited values.
 */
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

	/**
	 * Constant.segments 每四段停一次；这里按各关界面的提问改成只在需要点击的片段停下（片段时长不变）。
	 */
	static {
		// 1-0：结尾片段自动播完
		timeAfrica1_0[43][4] = 0;
		// 1-1：第5段停下出卡片，答对后的片段自动播放
		timeAfrica1_1[5][4] = 1;
		// Rows 7 to 19 waited only because each is 3 mod 4 in segments; setting 0 makes them play
		// through.
		setWait(timeAfrica1_1, 0, 7, 11, 15, 19);
		// 2-0：四个国家的故事片段和奖牌之后的片段自动播放
		setWait(timeAfrica2_0, 0, 15, 19, 23, 43, 47, 51);
		// 2-1：第八个字母之后第7段自动播到结尾
		timeAfrica2_1[7][4] = 0;
		// 3-0：找到图片之后的片段自动播放
		setWait(timeAfrica3_0, 0, 23, 27, 31, 35);
		// 4-0：第3、7段出提示（提示位置3、7），第19段选分支
		setWait(timeAfrica4_0, 0, 11, 15, 23, 27, 31, 35, 39, 43);
		// 4-1：答题后第5段接第6段，再出下一个单词或结束
		timeAfrica4_1[5][3] = 6;
		// 5-0：第3、7、11、15段出提示（提示位置0到3），第31段出选项
		for (int i = 0; i < 4; i++) {
			// Column 2 of rows 3, 7, 11 and 15 becomes 0, 1, 2, 3 instead of the row's own index.
			timeAfrica5_0[3 + 4 * i][2] = i;
		}
		// These rows all had wait 1 from segments. Row 31 keeps its wait, since 31 % 4 == 3.
		setWait(timeAfrica5_0, 0, 19, 23, 27, 35, 39, 43, 47, 51, 55);
		// 5-1：第3段出四张卡片，答完接结尾的第13、14段
		timeAfrica5_1[3][3] = 13;
	}

	/**
	 * Writes one wait value into column 4 of each listed row. No rows does nothing, and a row
	 * beyond the table throws ArrayIndexOutOfBoundsException.
	 */
	private static void setWait(int[][] table, int wait, int... rows) {
		for (int row : rows) {
			table[row][4] = wait;
		}
	}
}
