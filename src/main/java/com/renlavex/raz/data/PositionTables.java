package com.renlavex.raz.data;

/**
 * @Description: Quiz03 的按钮位置（{宽, 高, 左, 上}，按 1280x720 设计）和出按钮的阶段，即 ViewLayoutTables 里
 *               Quiz03 的那几张表。
 */
public class PositionTables {

	// 手提示 0-4、选项 5-7、继续按钮 8 的位置。
	public static final int[][] buttonRects = ViewLayoutTables.rectSetUpperJ;
	// 四角的按钮：0 返回，3 主页，5 提示，6 重播。
	public static final int[][] cornerRects = ViewLayoutTables.rectSetUpperZ;
	// {阶段, buttonRects 的行}：到这些阶段时出按钮。
	public static final int[][] stageButtonTable = ViewLayoutTables.rectSetUpperK;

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
