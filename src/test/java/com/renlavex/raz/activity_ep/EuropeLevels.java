package com.renlavex.raz.activity_ep;

import com.renlavex.raz.CountryLevelPlay;
import com.renlavex.raz.R;

import org.junit.Before;

/**
 * The fifteen Europe levels (England, France, Italy, the Netherlands and Spain rows of the country
 * screen), each started as the country screen starts it (ArrayIndexBiz.currentClass of continent
 * 0) and played, a second of video at a time with taps on what shows, to the country's pass-over
 * screen. Wrong answers come up on the way (the taps pick among every option showing) and are
 * taken back the way each level allows. Their test classes share these tables.
 */
abstract class EuropeLevels extends CountryLevelPlay {

	/** The views each level lets the child tap, by row and game of europeClassesArray. */
	private static final int[][][] TAPS = {
			{ { R.id.btn_choice1, R.id.btn_choice2, R.id.btn_choice3, R.id.btn_choice4, R.id.shouView },
					{ R.id.activity_level2_1_imageView_q0, R.id.activity_level2_1_imageView_q1,
							R.id.activity_level2_1_imageView_q2, R.id.activity_level2_1_imageView_q3,
							R.id.activity_level2_1_imageView_pointer },
					{ R.id.level2_02_photo_0, R.id.level2_02_photo_1, R.id.level2_02_photo_2, R.id.level2_02_photo_3,
							R.id.level2_02_photo_4, R.id.level2_02_photo_5, R.id.level2_02_photo_6,
							R.id.level2_02_photo_7, R.id.level2_02_photo_8, R.id.level2_02_photo_9 } },
			{ { R.id.iv_level4_0_shou },
					{ R.id.optionImage1, R.id.optionImage2, R.id.optionImage3, R.id.optionImage4, R.id.hintImage },
					{ R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.CA_choice_btn_5, R.id.CA_choice_btn_6 } },
			{ { R.id.choiceButton1, R.id.choiceButton2, R.id.choiceButton3, R.id.handImage },
					{ R.id.europe3_1_answer_0_0, R.id.europe3_1_answer_0_1, R.id.europe3_1_answer_0_2,
							R.id.europe3_1_answer_0_3, R.id.europe3_1_answer_1_0, R.id.europe3_1_answer_1_1,
							R.id.europe3_1_answer_1_2, R.id.europe3_1_answer_1_3 },
					{ R.id.iv_level3_2_option0, R.id.iv_level3_2_option1, R.id.iv_level3_2_option2,
							R.id.iv_level3_2_option3, R.id.iv_level3_2_option4, R.id.iv_level3_2_option5 } },
			{ { R.id.item_image0, R.id.item_image1, R.id.item_image2, R.id.item_image3, R.id.item_image4,
					R.id.item_image5, R.id.item_image6, R.id.item_image7, R.id.item_image8, R.id.item_image9,
					R.id.country_0, R.id.country_1, R.id.country_2, R.id.country_3, R.id.image_shou },
					{ R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 },
					{ R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7,
							R.id.card8, R.id.card9 } },
			{ { R.id.iv_qiandai_1, R.id.iv_qiandai_2, R.id.iv_qiandai_3, R.id.iv_qiandai_4, R.id.hint },
					{ R.id.optionOneImage, R.id.optionTwoImage, R.id.optionThreeImage, R.id.optionFourImage,
							R.id.level_hintbutton },
					{ R.id.levelLeftBg1, R.id.levelLeftBg2, R.id.levelLeftBg3, R.id.levelLeftBg4, R.id.levelLeftBg5,
							R.id.levelLeftBg6, R.id.levelLeftBg7, R.id.levelLeftBg8, R.id.levelLeftBg9 } } };

	/** The video view of each level. */
	private static final int[][] VIDEO = {
			{ R.id.video, R.id.activity_level2_1_videoView_content, R.id.level2_02_videoview },
			{ R.id.vv_level4_0, R.id.videoView, R.id.myvideoview },
			{ R.id.videoView, R.id.level_europe3_1_video_videoView, R.id.vv_level3_2 },
			{ R.id.country_vv, R.id.mainView, R.id.videoView },
			{ R.id.myvideoview, R.id.videoView, R.id.videoView_level } };

	@Before
	public void device() {
		// Every sound is given an hour: the levels' background tracks loop, and no step waits for a
		// sound to end.
		device(3600000);
	}

	/** Plays game `game` of row `country` of the country screen to the country's reward. */
	static void level(int country, int game) throws InterruptedException {
		playsToReward(0, 0, country, game, VIDEO[country][game], TAPS[country][game], 150);
	}
}
