package com.renlavex.raz.data;

/**
 * @Description: 亚洲 1-1 的控件位置（{宽, 高, 左, 上}，按 1280x720 设计）、题目和选项图片。
 */
public class AsiaLevelData {

	// 两组，每组 16 个（0-7 选项，8-15 其他），32-34 右侧按钮。
	public static final int[][] questionRects = new int[][] {
			{ 150, 150, 48, 116 }, { 150, 150, 255, 116 }, { 150, 150, 461, 116 },
			{ 150, 150, 668, 116 }, { 150, 150, 875, 116 }, { 150, 150, 1081, 116 },
			{ 150, 150, 48, 320 }, { 150, 150, 255, 320 }, { 150, 150, 461, 320 },
			{ 150, 150, 668, 320 }, { 150, 150, 875, 320 }, { 150, 150, 1081, 320 },
			{ 150, 150, 48, 523 }, { 150, 150, 255, 523 }, { 150, 150, 461, 523 },
			{ 150, 150, 668, 523 }, { 150, 150, 48, 116 }, { 150, 150, 255, 116 },
			{ 150, 150, 461, 116 }, { 150, 150, 668, 116 }, { 150, 150, 875, 116 },
			{ 150, 150, 1081, 116 }, { 150, 150, 48, 320 }, { 150, 150, 255, 320 },
			{ 150, 150, 461, 320 }, { 150, 150, 668, 320 }, { 150, 150, 875, 320 },
			{ 150, 150, 1081, 320 }, { 150, 150, 48, 523 }, { 150, 150, 255, 523 },
			{ 150, 150, 461, 523 }, { 150, 150, 668, 523 }, { 100, 100, 1174, 4 },
			{ 100, 100, 1174, 120 }, { 100, 100, 1174, 236 } };
	// 题目：{选项图, 答对图, 喇叭图, 单词声音, 句子声音, 提问声音, 第 4 个选项图}，声音在 reading03 下。
	public static final String[][] questionResources = new String[][] {
			{ "xjp_shi_1_1", "xjp_shi_1_1", "xjp_tong", "asia1_1_1_word", "asia1_1_1_sentence", "asia1_1_1_question", "xjp_shi_1_1" },
			{ "xjp_shi_1_2", "xjp_shi_1_2", "xjp_tong", "asia1_1_2_word", "asia1_1_2_sentence", "asia1_1_2_question", "xjp_shi_1_2" },
			{ "xjp_shi_1_3", "xjp_shi_1_3", "xjp_tong", "asia1_1_3_word", "asia1_1_3_sentence", "asia1_1_3_question", "xjp_shi_1_3" },
			{ "xjp_shi_1_4", "xjp_shi_1_4", "xjp_tong", "asia1_1_4_word", "asia1_1_4_sentence", "asia1_1_4_question", "xjp_shi_1_4" },
			{ "xjp_shi_1_5", "xjp_shi_1_5", "xjp_tong", "asia1_1_5_word", "asia1_1_5_sentence", "asia1_1_5_question", "xjp_shi_1_5" },
			{ "xjp_shi_1_6", "xjp_shi_1_6", "xjp_tong", "asia1_1_6_word", "asia1_1_6_sentence", "asia1_1_6_question", "xjp_shi_1_6" },
			{ "xjp_shi_1_7", "xjp_shi_1_7", "xjp_tong", "asia1_1_7_word", "asia1_1_7_sentence", "asia1_1_7_question", "xjp_shi_1_7" },
			{ "xjp_shi_1_8", "xjp_shi_1_8", "xjp_tong", "asia1_1_8_word", "asia1_1_8_sentence", "asia1_1_8_question", "xjp_shi_1_8" },
			{ "xjp_shi_2_1", "xjp_shi_2_1", "xjp_tong", "asia1_1_9_word", "asia1_1_9_sentence", "asia1_1_9_question", "xjp_shi_2_1" },
			{ "xjp_shi_2_2", "xjp_shi_2_2", "xjp_tong", "asia1_1_10_word", "asia1_1_10_sentence", "asia1_1_10_question", "xjp_shi_2_2" },
			{ "xjp_shi_2_3", "xjp_shi_2_3", "xjp_tong", "asia1_1_11_word", "asia1_1_11_sentence", "asia1_1_11_question", "xjp_shi_2_3" },
			{ "xjp_shi_2_4", "xjp_shi_2_4", "xjp_tong", "asia1_1_12_word", "asia1_1_12_sentence", "asia1_1_12_question", "xjp_shi_2_4" },
			{ "xjp_shi_2_5", "xjp_shi_2_5", "xjp_tong", "asia1_1_13_word", "asia1_1_13_sentence", "asia1_1_13_question", "xjp_shi_2_5" },
			{ "xjp_shi_2_6", "xjp_shi_2_6", "xjp_tong", "asia1_1_14_word", "asia1_1_14_sentence", "asia1_1_14_question", "xjp_shi_2_6" },
			{ "xjp_shi_2_7", "xjp_shi_2_7", "xjp_tong", "asia1_1_15_word", "asia1_1_15_sentence", "asia1_1_15_question", "xjp_shi_2_7" },
			{ "xjp_shi_2_8", "xjp_shi_2_8", "xjp_tong", "asia1_1_16_word", "asia1_1_16_sentence", "asia1_1_16_question", "xjp_shi_2_8" } };
	// 三选一的选项图片。
	public static final String[] optionImages = new String[] { "xjp_01", "xjp_02", "xjp_03", "xjp_04",
			"xjp_05", "xjp" };
}
