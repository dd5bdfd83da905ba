package com.renlavex.raz.activity_africa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Africa levels 3-1, 3-0, 3-2 played to their country reward (see AfricaLevels); the second half's
 * cards, which keep their pictures after an answer; and a level left and taken up again, which
 * polls its video with one thread.
 */
public class AfricaLevelsJobTest extends AfricaLevels {

	/** Namibia, game 2. */
	@Test
	public void levelAfrica3_1() throws Exception {
		level(2, 1);
	}

	/** Namibia, game 1. */
	@Test
	public void levelAfrica3_0() throws Exception {
		level(2, 0);
	}

	/** Namibia, game 3. */
	@Test
	public void levelAfrica3_2() throws Exception {
		level(2, 2);
	}

	@Test
	public void theSecondHalfsCardsKeepTheirPicturesAfterAnAnswer() throws Exception {
		ActivityController<LevelAfrica3_1Activity> c = Robolectric.buildActivity(LevelAfrica3_1Activity.class,
				new Intent()).setup();
		LevelAfrica3_1Activity level = c.get();
		int[] cards = { R.id.levelafrica3_1CardImage1Button, R.id.levelafrica3_1CardImage2Button,
				R.id.levelafrica3_1CardImage3Button, R.id.levelafrica3_1CardImage4Button };
		// eight words found: the second four are dealt
		level.firstHalf = false;
		level.refreshCards();
		int[] dealt = new int[cards.length];
		for (int i = 0; i < cards.length; i++) {
			dealt[i] = shadowOf(level.findViewById(cards[i]).getBackground()).getCreatedFromResId();
		}
		// an answer redraws the cards' backs
		level.refreshCardBackgrounds();
		for (int i = 0; i < cards.length; i++) {
			assertEquals(dealt[i], shadowOf(level.findViewById(cards[i]).getBackground()).getCreatedFromResId());
		}
		c.pause().stop().destroy();
	}

	@Test
	public void aLevelLeftAndTakenUpAgainPollsWithOneThread() throws Exception {
		ActivityController<LevelAfrica3_0Activity> c = Robolectric.buildActivity(LevelAfrica3_0Activity.class,
				new Intent()).setup();
		assertTrue(AccountBackend.waitFor(() -> loops(LevelAfrica3_0Activity.class) == 1));
		c.pause().stop();
		assertTrue("a paused level still polls", AccountBackend.waitFor(() -> loops(LevelAfrica3_0Activity.class) == 0));
		c.restart().start().resume();
		assertTrue(AccountBackend.waitFor(() -> loops(LevelAfrica3_0Activity.class) == 1));
		c.pause().stop().destroy();
	}

	/** Each Africa level opens its video file by its name, not as a folder under that name. */
	@Test
	public void eachLevelOpensItsVideoFile() throws Exception {
		for (String video : openingVideos(1))
			assertTrue(video, video.endsWith(".mp4"));
	}
}
