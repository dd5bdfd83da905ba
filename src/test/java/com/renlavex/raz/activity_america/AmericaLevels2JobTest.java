package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertTrue;

import com.renlavex.raz.CountryLevelPlay;
import com.renlavex.raz.R;

import org.junit.Test;

/** America levels of Brazil and Chile played to their reward (see AmericaLevels). */
public class AmericaLevels2JobTest extends AmericaLevels {

	/**
	 * Brazil's v-word choices and Chile's buttons, each to its reward. Wrong choices come up on the
	 * way; each plays the error sound and is taken back.
	 */
	@Test
	public void aLevelOfBrazilAndChileEndsOnItsReward() throws Exception {
		level(LevelAmerica4_1Activity.class, R.id.videoView, 2, 21, R.id.bx1, R.id.bx2, R.id.bx3, R.id.bx4,
				R.id.bx5);
		level(LevelAmerica5_0Activity.class, R.id.au_video, 1, 22, R.id.iv_america5_0_option1,
				R.id.iv_america5_0_option2, R.id.iv_america5_0_option3, R.id.iv_america5_0_option4,
				R.id.iv_america5_0_option5, R.id.iv_america5_0_ts1, R.id.iv_america5_0_ts2,
				R.id.iv_america5_0_ts3, R.id.iv_america5_0_ts4, R.id.iv_nextButton, R.id.iv_instruction);
		assertTrue("no wrong choice was tapped", errorSounds() > 0);
	}

	/** Each America level opens its video file by its name, not as a folder under that name. */
	@Test
	public void eachLevelOpensItsVideoFile() throws Exception {
		for (String video : CountryLevelPlay.openingVideos(3))
			assertTrue(video, video.endsWith(".mp4"));
	}
}
