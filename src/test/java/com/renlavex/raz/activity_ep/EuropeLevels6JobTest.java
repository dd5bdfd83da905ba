package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Europe levels 5-1, 1-1, 4-0, 1-0, 5-0 played to their country reward (see EuropeLevels); and
 * level 1-0 left and taken up again.
 */
public class EuropeLevels6JobTest extends EuropeLevels {

	/** Spain, game 2. */
	@Test
	public void levelEurope5_1() throws Exception {
		level(4, 1);
	}

	/** the Netherlands, game 2. */
	@Test
	public void levelEurope1_1() throws Exception {
		level(3, 1);
	}

	/** France, game 1. */
	@Test
	public void levelEurope4_0() throws Exception {
		level(1, 0);
	}

	/** the Netherlands, game 1. */
	@Test
	public void levelEurope1_0() throws Exception {
		level(3, 0);
	}

	/** Spain, game 1. */
	@Test
	public void levelEurope5_0() throws Exception {
		level(4, 0);
	}

	/** Level 1-0 left and taken up again watches its video with one thread, not with the old one too. */
	@Test
	public void aResumedLevelWatchesItsVideoOnce() throws Exception {
		ActivityController<LevelEurope1_0Activity> c = Robolectric.buildActivity(LevelEurope1_0Activity.class,
				new Intent()).setup();
		run(500);
		assertEquals(1, loops(LevelEurope1_0Activity.class));
		c.pause();
		run(300);
		c.resume();
		run(500);
		assertEquals(1, loops(LevelEurope1_0Activity.class));
		c.pause().stop().destroy();
	}
}
