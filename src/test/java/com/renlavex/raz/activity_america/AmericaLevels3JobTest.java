/*
 * Plays two America levels, Canada's first game and Brazil's first game, each to its reward
 * through the shared level helper.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America levels 2-0 and 4-0 played to their reward (see AmericaLevels). */
public class AmericaLevels3JobTest extends AmericaLevels {

	/** Canada, game 1. */
	@Test
	public void levelAmerica2_0() throws Exception {
		// Every Canada level in these tests passes 19, and each first game passes 1.
		level(LevelAmerica2_0Activity.class, R.id.myVideoView, 1, 19, R.id.imageButton, R.id.imageNext,
				R.id.imageShou, R.id.imageStepSeven1, R.id.imageStepSeven2, R.id.imageStepSeven3,
				R.id.imageStepSeven4, R.id.imageStepSeven5, R.id.imageStepTen1, R.id.imageStepTen2,
				R.id.imageStepTen3, R.id.imageStepTen4);
	}

	/** Brazil, game 1. */
	@Test
	public void levelAmerica4_0() throws Exception {
		// Brazil's levels all pass 21; the hand hint comes first among the views offered for taps.
		level(LevelAmerica4_0Activity.class, R.id.videoView, 1, 21, R.id.handHint, R.id.img_ball1,
				R.id.img_ball2, R.id.img_ball3, R.id.img_ball4, R.id.img_ball5, R.id.img_ball6, R.id.img_ball7,
				R.id.img_ball8, R.id.img_ball9, R.id.nextButton);
	}
}
