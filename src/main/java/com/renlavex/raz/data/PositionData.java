package com.renlavex.raz.data;

/**
 * @Description: 控件位置表，每行 {宽, 高, 左, 上}，按 1280x720 设计。
 */
public class PositionData {

	// 盒子选择：0 随身听，1 盒子，2 护照。
	public static final int[][] selectTypePositions = new int[][] {
			{ 300, 300, 76, 245 }, { 300, 300, 490, 245 }, { 300, 300, 903, 245 } };
	// 0-4 拼图位置，5 侧边，6 底部背景，7-11 底部拼图块。
	public static final int[][] puzzleRects = new int[][] {
			{ 160, 160, 64, 111 }, { 160, 160, 312, 111 }, { 160, 160, 560, 111 },
			{ 160, 160, 808, 111 }, { 160, 160, 1056, 111 }, { 160, 160, 64, 315 },
			{ 160, 160, 312, 315 }, { 160, 160, 560, 315 }, { 160, 160, 808, 315 },
			{ 160, 160, 1056, 315 }, { 160, 160, 64, 518 }, { 160, 160, 312, 518 } };
	public static final int[][] loadingRects = new int[][] {
			{ 527, 120, 66, 335 } };
	public static final int[][] signUpLayoutPosition = new int[][] {
			{ 527, 518, 66, 136 } };
}
