package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 5-2 played to its reward (see AmericaLevels). */
public class AmericaLevels9JobTest extends AmericaLevels {

	/** Chile, game 3: the picture, five letters, then ten words. */
	@Test
	public void levelAmerica5_2() throws Exception {
		level(LevelAmerica5_2Activity.class, R.id.videoView, 4, 22, R.id.answer_button1, R.id.answer_button2,
				R.id.answer_button3, R.id.option_image1, R.id.option_image2, R.id.option_image3, R.id.option_image4);
	}
}
