package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertTrue;

import com.renlavex.raz.R;

import org.junit.Test;

/** America levels of Mexico, Canada and the USA played to their reward (see AmericaLevels). */
public class AmericaLevelsJobTest extends AmericaLevels {

	/**
	 * Mexico's flip game, Canada's k-word cards and the USA's find-it game, each to its reward.
	 * Wrong cards come up on the way; each plays the error sound and is taken back.
	 */
	@Test
	public void aLevelOfMexicoCanadaAndTheUsaEndsOnItsReward() throws Exception {
		level(LevelAmerica1_0Activity.class, R.id.videoView_level_1_0_activity, 1, 18, R.id.option_1,
				R.id.option_2, R.id.option_3, R.id.option_4, R.id.option_5, R.id.bonus_image,
				R.id.shou_level_1_0_activity);
		level(LevelAmerica2_2Activity.class, R.id.video_view, 2, 19, R.id.card1, R.id.card2, R.id.card3,
				R.id.card4);
		level(LevelAmerica3_0Activity.class, R.id.video_view, 1, 20, R.id.hand_image3_0, R.id.card1,
				R.id.card2, R.id.card3, R.id.card4);
		assertTrue("no wrong card was tapped", errorSounds() > 0);
	}
}
