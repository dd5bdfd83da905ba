package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 4-2 played to its reward (see AmericaLevels). */
public class AmericaLevels4JobTest extends AmericaLevels {

	/** Brazil, game 3. */
	@Test
	public void levelAmerica4_2() throws Exception {
		level(LevelAmerica4_2Activity.class, R.id.vv_videoview, 4, 21, R.id.iv_choice1, R.id.iv_choice2,
				R.id.iv_choice3, R.id.iv_choice4, R.id.iv_bx2_w, R.id.iv_bx2_words_image);
	}
}
