package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 5-1 played to its reward (see AmericaLevels). */
public class AmericaLevels5JobTest extends AmericaLevels {

	/** Chile, game 2. */
	@Test
	public void levelAmerica5_1() throws Exception {
		level(LevelAmerica5_1Activity.class, R.id.videoView, 2, 22, R.id.card_hint, R.id.imageView_apple,
				R.id.imageView_boot, R.id.imageView_hat, R.id.imageView_jeans);
	}
}
