/*
 * Static resource names and texts for two level C games. The first six arrays each hold eight
 * entries that line up by position, so index i gives the step, image, both buttons, sentence and
 * sound of the same item. The level17 tables and questions are indexed by question row instead.
 */
package com.renlavex.raz.data;

public class LevelCResources {

	public static String[] stepNames = {
		"iv_levelc_g16_step1","iv_levelc_g16_step2","iv_levelc_g16_step3","iv_levelc_g16_step4",
		"iv_levelc_g16_step5","iv_levelc_g16_step6","iv_levelc_g16_step7","iv_levelc_g16_step8",		
	};
	
	public static String[] imageNames = {
		"iv_levelc_g16_img1","iv_levelc_g16_img2","iv_levelc_g16_img3","iv_levelc_g16_img4",
		"iv_levelc_g16_img5","iv_levelc_g16_img6","iv_levelc_g16_img7","iv_levelc_g16_img8",		
	};

	public static String[] buttonPicNames = {
		"iv_levelc_g16_bt_pic1","iv_levelc_g16_bt_pic2","iv_levelc_g16_bt_pic3","iv_levelc_g16_bt_pic4",
		"iv_levelc_g16_bt_pic5","iv_levelc_g16_bt_pic6","iv_levelc_g16_bt_pic7","iv_levelc_g16_bt_pic8",		
	};
	
	public static String[] buttonNoNames = {
		"iv_levelc_g16_bt_no1","iv_levelc_g16_bt_no2","iv_levelc_g16_bt_no3","iv_levelc_g16_bt_no4",
		"iv_levelc_g16_bt_no5","iv_levelc_g16_bt_no6","iv_levelc_g16_bt_no7","iv_levelc_g16_bt_no8",		
	};
	
	/**
	 * Entry 6 holds two sentences in one string.
	 */
	public static String[] sentences = {
		"A frog lays eggs in water.","Tadpoles come out of the eggs.","The tadpoles have long tails.","The tadpoles grow back legs.",
		"The tadpoles grow front legs.","The tadpoles are now froglets.","The froglets grow and grow. Their tails get smaller and smaller.","The froglets are now frogs.",
	};
	
	public static String[] soundFiles = {
		"mp3_levelc_game_16_1.mp3","mp3_levelc_game_16_2.mp3","mp3_levelc_game_16_3.mp3","mp3_levelc_game_16_4.mp3",
		"mp3_levelc_game_16_5.mp3","mp3_levelc_game_16_6.mp3","mp3_levelc_game_16_7.mp3","mp3_levelc_game_16_8.mp3",
	};
	
	/**
	 * Five rows, one per level 17 question; the row at index 3 is an empty string.
	 */
	public static String[] questions = {
		"What is the dog’s name?","What is the cat’s name?","Cutie does not play nice with Mango. What does Mango do?","","Does Mongo like to play with cutie again?",
	};
	
	/**
	 * Five rows of three resource names, aligned with questions by row.
	 */
	public static String[][] level17Items = {
		{"iv_levelc_g17_selectitem1","iv_levelc_g17_selectitem2","iv_levelc_g17_pic1"},
		{"iv_levelc_g17_selectitem1","iv_levelc_g17_selectitem2","iv_levelc_g17_pic2"},
		{"iv_levelc_g17_picsel_4","iv_levelc_g17_picsel_5","iv_levelc_g17_picsel_6"},
		{"iv_levelc_g17_picsel_4","iv_levelc_g17_picsel_5","iv_levelc_g17_picsel_6"},
		{"iv_levelc_g17_selectitem3","iv_levelc_g17_selectitem4","iv_levelc_g17_pic3"}
	};
	
	
	/**
	 * Each row is as long as the matching level17Answers row: one value for rows 0, 1 and 4, and
	 * two for rows 2 and 3.
	 */
	public static int[][] level17Flags = {
		{0},
		{1},
		{0,1},
		{0,1},
		{1}		
	};
	
	/**
	 * Holds four entries, covering question rows 0 to 3 only, while the other level17 tables have
	 * five rows.
	 */
	public static String[] level17Sounds = {"mp3_levelc_game_17_question1.mp3","mp3_levelc_game_17_question2.mp3","mp3_levelc_game_17_question3.mp3","mp3_levelc_game_17_question4.mp3"};


	/**
	 * Rows 2 and 3 list the same two sound files.
	 */
	public static String[][] level17Answers = {
		{"mp3_levelc_game_17_mongo.mp3"},
		{"mp3_levelc_game_17_cutie.mp3"},
		{"mp3_levelc_game_17_hide.mp3","mp3_levelc_game_17_run.mp3"},
		{"mp3_levelc_game_17_hide.mp3","mp3_levelc_game_17_run.mp3"},
		{"mp3_levelc_game_17_no.mp3"}		
	};

	
	
	
}
