package com.renlavex.raz.data;

/**
 * @Description: 控件位置表，每行 {宽, 高, 左, 上}，按 1280x720 设计。
 */
public class ConstantLayoutReading {

	public static final int[][] layout_Tabl_Reading_work_pos = new int[][] {
			{ 100, 100, 280, 345 } };
}
