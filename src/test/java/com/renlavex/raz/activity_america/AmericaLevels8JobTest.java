package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 2-1 played to its reward (see AmericaLevels). */
public class AmericaLevels8JobTest extends AmericaLevels {

	/** Canada, game 2: three sets of maple leaves, then the flags. */
	@Test
	public void levelAmerica2_1() throws Exception {
		level(LevelAmerica2_1Activity.class, R.id.video4, 4, 19, R.id.leafSlot1, R.id.leafSlot2, R.id.leafSlot3,
				R.id.leafSlot4, R.id.leafSlot5, R.id.leafSlot6, R.id.leafSlot7, R.id.leafSlot8, R.id.leafSlot9,
				R.id.canadaFlag1, R.id.canadaFlag2, R.id.canadaFlag3, R.id.canadaFlag4, R.id.canadaFlag5,
				R.id.canadaFlag6);
	}
}
