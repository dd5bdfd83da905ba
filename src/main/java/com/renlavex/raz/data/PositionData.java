package com.renlavex.raz.data;

/**
 * @Description: 控件位置表，每行 {宽, 高, 左, 上}，按 1280x720 设计。
 */
public class PositionData {

	// 盒子选择：0 随身听，1 盒子，2 护照。
	public static final int[][] selectTypePositions = new int[][] {
			{ 300, 300, 76, 245 }, { 300, 300, 490, 245 }, { 300, 300, 903, 245 } };
	public static final int[][] signUpLayoutPosition = new int[][] {
			{ 527, 518, 66, 136 } };
}
