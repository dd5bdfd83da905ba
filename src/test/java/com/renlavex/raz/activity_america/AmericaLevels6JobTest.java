package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 3-2 played to its reward (see AmericaLevels). */
public class AmericaLevels6JobTest extends AmericaLevels {

	/** The USA, game 3. */
	@Test
	public void levelAmerica3_2() throws Exception {
		level(LevelAmerica3_2Activity.class, R.id.videoViewScreen, 4, 20, R.id.btnAnswer1, R.id.btnAnswer2,
				R.id.btnAnswer3, R.id.btnAnswer4, R.id.imgCircle1, R.id.imgCircle2, R.id.imgCircle3,
				R.id.imgCircle4);
	}
}
