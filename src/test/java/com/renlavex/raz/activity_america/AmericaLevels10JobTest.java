package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 1-1 played to its reward (see AmericaLevels). */
public class AmericaLevels10JobTest extends AmericaLevels {

	/** Mexico, game 2: eight word cards, then sixteen rimes after their onsets. */
	@Test
	public void levelAmerica1_1() throws Exception {
		level(LevelAmerica1_1Activity.class, R.id.videoview, 2, 18, R.id.start, R.id.card0, R.id.card1, R.id.card2,
				R.id.card3, R.id.answer_card0, R.id.answer_card1, R.id.answer_card2, R.id.answer_card3);
	}
}
