package com.renlavex.raz.data;

/**
 * @Description: 非洲 1-2 的控件位置表，每行 {宽, 高, 左, 上}，按 1280x720 设计。
 */
public class AnswerData {

	// 0-7 选项。
	public static final int[][] madaPanelRects = new int[][] {
			{ 170, 170, 90, 157 }, { 170, 170, 400, 157 }, { 170, 170, 710, 157 },
			{ 170, 170, 1020, 157 }, { 170, 170, 90, 462 }, { 170, 170, 400, 462 },
			{ 170, 170, 710, 462 }, { 170, 170, 1020, 462 } };
	// 重播、录音、得分按钮。
	public static final int[][] namiPanelRects = new int[][] {
			{ 100, 100, 176, 345 }, { 100, 100, 590, 345 }, { 100, 100, 1003, 345 } };
}
