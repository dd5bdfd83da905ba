package com.renlavex.raz.activity_africa;

import org.junit.Test;

/** Africa levels 3-1, 3-0, 3-2 played to their country reward (see AfricaLevels). */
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
}
