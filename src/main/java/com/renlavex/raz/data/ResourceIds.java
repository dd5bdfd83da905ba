/*
 * Static lookup tables for several games: Android drawable ids, resource and sound file names, and
 * answer and grouping number sets. codeToIndex turns a product code into a card position. Several
 * tables run in parallel and must stay aligned by index, such as cardIconIds with magicTitles, and
 * mexicoAdIds with mexicoSounds. The final arrays cannot be reassigned, but any caller can still
 * write their elements.
 */
package com.renlavex.raz.data;

import com.renlavex.raz.R;

public class ResourceIds {

	
	/**
	 * Eighteen entries, as many as magicTitles; codeToIndex returns 0 to 17, which falls within
	 * both ranges.
	 */
	public static final int[] cardIconIds = {
		R.drawable.bg_magic_box_card1,R.drawable.bg_magic_box_card2,R.drawable.bg_magic_box_card3,R.drawable.bg_magic_box_card4,
		R.drawable.bg_magic_box_card5,R.drawable.bg_magic_box_card6,R.drawable.bg_magic_box_card7,R.drawable.bg_magic_box_card8,
		R.drawable.bg_magic_box_card9,R.drawable.bg_magic_box_card10,R.drawable.bg_magic_box_card11,R.drawable.iv_game_card_dictionary,
		R.drawable.iv_game_card_quizlet,R.drawable.iv_game_card_flashcards,R.drawable.iv_game_card_spelling,R.drawable.iv_game_card_fluency,
		R.drawable.iv_game_card_comprehension,R.drawable.bg_magic_box_card13
	};
	
	public static final String[] magicTitles = {
		"魔法单词卡","魔法拼读卡","魔法练习册","魔法高频字","来来魔法书aa","来来魔法书1","来来魔法书2","来来魔法书3",
		"魔法单词卡2","魔法拼读卡2","来来魔法书A","磨耳大声说1","磨耳大声说2","磨耳大声说3","磨耳大声说4","磨耳大声说5",
		"磨耳大声说6","舞台剧-魔法星球历险记"
	};
	
	public static final String[] wtjPage1Ids = {"iv_wtj_1_1","iv_wtj_1_2"};
	public static final String[] wtjPage2Ids = {"iv_wtj_2_1","iv_wtj_2_2"};
	public static final String[] wtjPage3Ids = {"iv_wtj_3_1","iv_wtj_3_2"};
	
	public static final String[] chinaHandIds = {
		"iv_china_f2_hand_1","iv_china_f2_hand_2","iv_china_f2_hand_3","iv_china_f2_hand_4",
		"iv_china_f2_hand_5","iv_china_f2_hand_6","iv_china_f2_hand_7","iv_china_f2_hand_8",
		"iv_china_f2_hand_9","iv_china_f2_hand_10","iv_china_f2_hand_11"
	};
	
	public static final String[] chinaZhuIds = {
		"iv_china_f2_zhu_1","iv_china_f2_zhu_2","iv_china_f2_zhu_3","iv_china_f2_zhu_4",
		"iv_china_f2_zhu_5","iv_china_f2_zhu_6",
	};
		
	public static final String[] chinaF2Ids = {"iv_china_f2_hand","iv_china_f2_count"};
	
	/**
	 * Twelve values from 1 to 11, with 1 appearing twice, at positions 2 and 11.
	 */
	public static final int[] chinaF2Order = {7, 9, 1, 4, 5, 6, 2, 3, 8, 10, 11, 1};
	
	/**
	 * A reordering of 1 to 6, with each value appearing once.
	 */
	public static final int[] chinaF2Sequence = {3,6,1,4,5,2};
	
	/**
	 * Three rows of eight values.
	 */
	public static final int[][] chinaF2Answers = {
		{11, 9, 5, 4, 7, 6, 1, 2},
		{8, 2, 5, 4, 3, 10, 6, 1},
		{11, 6, 10, 2, 3, 8, 5, 1},
	};
	
	// Maps a product code to its card index; unknown codes map to 0.
	public static int codeToIndex(String code) {
		// Starting at 0 sends any unmatched code to index 0, the same result as "4000001", so
		// callers cannot tell the two apart.
		int index = 0;
		// A null code throws NullPointerException here, because equals is called on code itself.
		if (code.equals("4000001")) {
			index = 0;
		} else if (code.equals("4000002")) {
			index = 1;
		} else if (code.equals("4000003")) {
			index = 2;
		} else if (code.equals("4000004")) {
			index = 3;
		} else if (code.equals("4000005")) {
			index = 4;
		} else if (code.equals("4000008")) {
			index = 5;
		} else if (code.equals("4000009")) {
			index = 6;
		} else if (code.equals("4000010")) {
			index = 7;
		} else if (code.equals("4000006")) {
			// Codes and indexes do not run in step: "4000006" gives 17, "4000016" gives 9 and
			// "4000012" gives 10.
			index = 17;
		} else if (code.equals("4000011")) {
			index = 8;
		} else if (code.equals("4000012")) {
			index = 10;
		} else if (code.equals("4000016")) {
			index = 9;
		} else if (code.equals("4000013")) {
			index = 11; 
		} else if (code.equals("4000014")) {
			index = 12; 
		} else if (code.equals("4000015")) {
			index = 13; 
		} else if (code.equals("4000017")) {
			index = 14; 
		} else if (code.equals("4000018")) {
			index = 15; 
		} else if (code.equals("4000019")) {
			index = 16; 
		}
		return index;
	}

	
	/**
	 * Six rows of three values from 1 to 6; the first three rows match the first three values of
	 * the matching groupSets rows.
	 */
	public static final int[][] mexicoGroups = {
		{3, 4, 1},
		{3, 6, 5},
		{1, 4, 6},
		{5, 4, 3},
		{5, 3, 2},
		{3, 1, 2},
	};
	
	/**
	 * Twelve names whose endings follow the same order as the sound names in mexicoSounds.
	 */
	public static final String[] mexicoAdIds = {
		"iv_mexico_ad","iv_mexico_an","iv_mexico_en","iv_mexico_et",
		"iv_mexico_in","iv_mexico_it","iv_mexico_op","iv_mexico_ot",
		"iv_mexico_ub","iv_mexico_ug","iv_mexico_un","iv_mexico_ut"
	};
	
	public static final String[] mexicoWordCapIds = {
		"iv_mexico_w_cap","iv_mexico_w_map","iv_mexico_w_mad","iv_mexico_w_pad",
		"iv_mexico_w_sub","iv_mexico_w_tub","iv_mexico_w_hit","iv_mexico_w_fit",
		"iv_mexico_w_cut","iv_mexico_w_nut","iv_mexico_w_fin","iv_mexico_w_tin"
	};
		
	/**
	 * Both entries are the same name.
	 */
	public static final String[] mexicoYumiIds = {
		"iv_mexico_yumi","iv_mexico_yumi"			
	};
	
	/**
	 * Each value from 1 to 12 appears exactly once.
	 */
	public static final int[] mexicoOrder = {
		7, 9, 1, 4, 5, 6, 2, 3, 8, 10, 11, 12
	};
	
	/**
	 * Splits 1 to 12 into six consecutive pairs.
	 */
	public static final int[][] mexicoPairs = {
		{1,2},{3,4},{5,6},{7,8},{9,10},{11,12}
	};

	public static final String[] mexicoSounds = {
		"flash_ad_sound.mp3","flash_an_sound.mp3","flash_en_sound.mp3","flash_et_sound.mp3",
		"flash_in_sound.mp3","flash_it_sound.mp3","flash_op_sound.mp3","flash_ot_sound.mp3",
		"flash_ub_sound.mp3","flash_ug_sound.mp3","flash_un_sound.mp3","flash_ut_sound.mp3",
	};

	
	
	/**
	 * Six positions, 0 to 5, in order; flashSounds also has six entries.
	 */
	public static final int[] sampleOrder = {
		0, 1, 2, 3, 4, 5,
	};
	
	public static final String[] flashSounds = {
		"flash_ap_sound.mp3","flash_ad_sound.mp3","flash_ub_sound.mp3","flash_it_sound.mp3","flash_ut_sound.mp3","flash_in_sound.mp3"
	};
	
	/**
	 * Rows 0 and 1 equal chinaF2Answers rows 0 and 1. Row 2 differs from chinaF2Answers row 2 in
	 * its first and last values, and row 3 differs only in its last.
	 */
	public static final int[][] answerSets = {
		{11,9,5,4,7,6,1,2},
		{8,2,5,4,3,10,6,1},
		{9, 6, 10, 2, 3, 8, 5, 4},
		{11, 6, 10, 2, 3, 8, 5, 12}
	};
	
	
	/**
	 * Six rows of four values ranging from 1 to 12.
	 */
	public static final int[][] groupSets = {
		{3,4,1,2},
		{3,6,5,4},
		{1,4,6,5},
		{5,7,3,8},
		{5,3,9,10},
		{3,11,12,7}
	};
	
	public static final String[] canadaKeys = {
		"canada_k1","canada_k2","canada_k3","canada_k4","canada_k5",
	};
	

	public static final String[] americaCount = {"America_count3"};
	/**
	 * Each row pairs an image name with a sound name that has no ".mp3" suffix, unlike yellowPairs
	 * and mexicoSounds.
	 */
	public static final String[][] americaChoices = {
		{"America_choose1","flash_j_sound"},{"America_choose2","flash_u_sound"},
		{"America_choose3","flash_w_sound"},{"America_choose4","flash_p_sound"}
	};

	public static final String[] countIds = { "iv_count_girl", "iv_count_map" };
	
	/**
	 * Ten image and sound pairs; here too the sound names lack a file extension.
	 */
	public static final String[][] bx2Pairs =  {
		{"iv_bx2_v","flash_v_sound"}, {"iv_bx2_c","flash_c_sound"}, {"iv_bx2_d","flash_d_sound"}, 
	 	{"iv_bx2_f","flash_f_sound"}, {"iv_bx2_h","flash_h_sound"}, {"iv_bx2_k","flash_k_sound"},
	 	{"iv_bx2_p","flash_p_sound"}, {"iv_bx2_q","flash_q_sound"}, {"iv_bx2_t","flash_t_sound"}, 
		{"iv_bx2_w","flash_w_sound"}
	};
	
	/**
	 * Not final, so any code can replace this array as well as change its entries; the same holds
	 * for wordTable and shortWords.
	 */
	public static String[] bx2Words = {"at","et","an","ot","op","ut","ub","in"};
	
	
	/**
	 * Here the sound names include the ".mp3" suffix.
	 */
	public static final String[][] yellowPairs = {
		{"iv_zl2_w_1","flash_y_yellow.mp3"},{"iv_zl2_w_2","flash_y_yam.mp3"},{"iv_zl2_w_3","flash_y_yolk.mp3"},
		{"iv_zl2_w_4","flash_y_yo-yo.mp3"},
	};
	
	public static final String[] chileSelectIds = {
		"iv_chile2_select_1","iv_chile2_select_2","iv_chile2_select_3"		
	};
	
	public static final String[] chileCountIds = {"iv_chile_count_stone", "iv_chile_count_clock",};
	
	public static final String[][] chileLetterPairs =  {
		{"iv_chile2_y","flash_y_sound"}, {"iv_chile2_a","flash_a_sound"}, {"iv_chile2_b","flash_b_sound"}, 
	 	{"iv_chile2_e","flash_e_sound"}, {"iv_chile2_g","flash_g_sound"}, {"iv_chile2_i","flash_i_sound"},
	 	{"iv_chile2_m","flash_m_sound"}, {"iv_chile2_n","flash_n_sound"}, {"iv_chile2_o","flash_o_sound"}, 
	 	{"iv_chile2_z","flash_z_sound"}
	};
	
	// Onset, rime and index of each short word.
	public static String[][] wordTable = {
			{"z","ip","0"}, {"d","at","1"}, {"s","ob","2"}, {"m","ap","3"}, {"f","it","4"},
			{"m","it","5"}, {"t","ell","6"}, {"s","ad","7"}, {"h","en","8"}, {"b","un","9"},
	};
	
	/**
	 * The distinct onsets of wordTable in order of first appearance; the repeated "m" and "s" rows
	 * add nothing.
	 */
	public static String[] shortWords = {"z","d","s","m","f","t","h","b"};
	
}
