package com.renlavex.raz.activity_africa;

import com.renlavex.raz.CountryLevelPlay;
import com.renlavex.raz.R;

import org.junit.Before;

/**
 * The fifteen Africa levels (Egypt, Kenya, Namibia, Madagascar, Mauritius), each started as the
 * country screen starts it (ArrayIndexBiz.currentClass of continent 1) and played, a second of
 * video at a time with taps on what shows, to the country's pass-over screen. Their test classes
 * share these tables.
 */
abstract class AfricaLevels extends CountryLevelPlay {

	/** The views each level lets the child tap, any of which may be tapped. */
	private static final int[][][] TAPS = {
			{ { R.id.stone1, R.id.stone2, R.id.stone3, R.id.stone4, R.id.stone5, R.id.stone6, R.id.stone7,
					R.id.stone8, R.id.stone9, R.id.choice_btn1, R.id.choice_btn2, R.id.choice_btn3,
					R.id.choice_btn4, R.id.hand },
					{ R.id.common_card1, R.id.common_card2, R.id.common_card3, R.id.common_card4, R.id.hand },
					{ R.id.optionImage0, R.id.optionImage1, R.id.optionImage2, R.id.optionImage3, R.id.optionImage4,
							R.id.optionImage5, R.id.optionImage6, R.id.optionImage7 } },
			{ { R.id.btn_flash1, R.id.btn_flash2, R.id.btn_flash3, R.id.btn_flash4, R.id.btn_letter1,
					R.id.btn_letter2, R.id.btn_letter3, R.id.btn_letter4, R.id.iv_hint },
					{ R.id.btn_choice1, R.id.btn_choice2, R.id.iv_hint },
					{ R.id.iv_black0, R.id.iv_black1, R.id.iv_black2, R.id.iv_black3, R.id.iv_black4, R.id.iv_black5,
							R.id.iv_black6, R.id.iv_black7, R.id.iv_black8 } },
			{ { R.id.level3_0_zero, R.id.level3_0_one, R.id.level3_0_two, R.id.level3_0_three, R.id.level3_0_four,
					R.id.level3_0_five, R.id.level3_0_six, R.id.level3_0_seven, R.id.level3_0_eight,
					R.id.level3_0_nine, R.id.level3_0_ten, R.id.level3_0_eleven, R.id.level3_0_twelve,
					R.id.level3_0_thirteen, R.id.level3_0_fourteen, R.id.level3_0_fifteen },
					{ R.id.levelafrica3_1CardImage1Button, R.id.levelafrica3_1CardImage2Button,
							R.id.levelafrica3_1CardImage3Button, R.id.levelafrica3_1CardImage4Button,
							R.id.levelafrica3_1_hiddenImage },
					{ R.id.veaas_tile00_iv, R.id.veaas_tile01_iv, R.id.veaas_tile02_iv, R.id.veaas_tile03_iv,
							R.id.veaas_tile04_iv, R.id.veaas_tile05_iv, R.id.veaas_tile06_iv, R.id.veaas_tile07_iv } },
			{ { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.hint_btn },
					{ R.id.imageView3, R.id.imageView2, R.id.imageView1, R.id.imageView4 },
					{ R.id.answer0, R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5,
							R.id.answer6, R.id.answer7, R.id.answer8 } },
			{ { R.id.option1Button, R.id.option2Button, R.id.option3Button, R.id.option4Button, R.id.hint },
					{ R.id.btn_card_1, R.id.btn_card_2, R.id.btn_card_3, R.id.btn_card_4 },
					{ R.id.ivCell0, R.id.ivCell1, R.id.ivCell2, R.id.ivCell3, R.id.ivCell4, R.id.ivCell5,
							R.id.ivCell6, R.id.ivCell7, R.id.ivCell8 } } };

	/** The video view of each level. */
	private static final int[][] VIDEO = { { R.id.videoView, R.id.videoView, R.id.videoView },
			{ R.id.videoView, R.id.videoView, R.id.videoView },
			{ R.id.level3_0_video, R.id.levelafrica3_1VideoView, R.id.veaas_vv },
			{ R.id.videoView, R.id.videoView, R.id.vidao }, { R.id.videoView, R.id.videoView, R.id.videoView } };

	@Before
	public void device() {
		// A second for every clip: some of the levels go on when a clip has played.
		device(1000);
	}

	/** Plays game `game` of country `country` (Egypt first) to the country's reward, the sixth to tenth. */
	static void level(int country, int game) throws InterruptedException {
		playsToReward(1, 6, country, game, VIDEO[country][game], TAPS[country][game], 50);
	}
}
