package com.renlavex.raz.activity_africa;

import org.junit.Test;

/** Africa levels 2-1, 4-1, 1-2, 2-2, 2-0 played to their country reward (see AfricaLevels). */
public class AfricaLevels2JobTest extends AfricaLevels {

	/** Kenya, game 2. */
	@Test
	public void levelAfrica2_1() throws Exception {
		level(1, 1);
	}

	/** Madagascar, game 2. */
	@Test
	public void levelAfrica4_1() throws Exception {
		level(3, 1);
	}

	/** Egypt, game 3. */
	@Test
	public void levelAfrica1_2() throws Exception {
		level(0, 2);
	}

	/** Kenya, game 3. */
	@Test
	public void levelAfrica2_2() throws Exception {
		level(1, 2);
	}

	/** Kenya, game 1. */
	@Test
	public void levelAfrica2_0() throws Exception {
		level(1, 0);
	}
}
