package com.renlavex.raz.data;

/**
 * @Description: Quiz03 的按钮位置（{宽, 高, 左, 上}，按 1280x720 设计）和出按钮的阶段。
 */
public class PositionTables {

	// 继续、下一步按钮的位置。
	public static final int[][] buttonRects = new int[][] {
			{ 160, 100, 1060, 560 }, { 160, 100, 560, 560 }, { 160, 100, 60, 560 },
			{ 160, 100, 1060, 300 }, { 160, 100, 60, 300 }, { 160, 100, 560, 60 },
			{ 160, 100, 1060, 60 }, { 160, 100, 60, 60 } };
	// 四角的按钮：0 返回，3 主页。
	public static final int[][] cornerRects = new int[][] {
			{ 100, 100, 6, 4 }, { 100, 100, 1174, 4 }, { 100, 100, 6, 616 },
			{ 100, 100, 1174, 616 }, { 100, 100, 120, 4 }, { 100, 100, 1060, 4 },
			{ 100, 100, 1060, 616 } };
	// {阶段, buttonRects 的行}：到这些阶段时出按钮。
	public static final int[][] stageButtonTable = new int[][] { { 103, 0 }, { 229, 0 } };

	/** 阶段 stage 在表里对应的行，没有时返回 -1。 */
	public static int indexOfStage(int[][] table, int stage) {
		for (int i = 0; i < table.length; i++) {
			if (table[i][0] == stage) {
				return table[i][1];
			}
		}
		return -1;
	}
}
