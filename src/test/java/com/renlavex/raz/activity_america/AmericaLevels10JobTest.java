package com.renlavex.raz.activity_america;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.renlavex.raz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** America level 1-1 played to its reward (see AmericaLevels), and its replay after the last rime. */
public class AmericaLevels10JobTest extends AmericaLevels {

	/** Mexico, game 2: eight word cards, then sixteen rimes after their onsets. */
	@Test
	public void levelAmerica1_1() throws Exception {
		level(LevelAmerica1_1Activity.class, R.id.videoview, 2, 18, R.id.start, R.id.card0, R.id.card1, R.id.card2,
				R.id.card3, R.id.answer_card0, R.id.answer_card1, R.id.answer_card2, R.id.answer_card3);
	}

	@Test
	public void replayAfterTheSixteenthRimeIsTaken() throws Exception {
		ActivityController<LevelAmerica1_1Activity> c = Robolectric.buildActivity(LevelAmerica1_1Activity.class,
				new Intent()).setup();
		LevelAmerica1_1Activity level = c.get();
		// the eight words and the sixteen rimes are found
		level.stage = 24;
		level.findViewById(R.id.replayButton).performClick();
		assertFalse(level.isFinishing());
		c.pause().stop().destroy();
	}
}
