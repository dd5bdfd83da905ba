package com.renlavex.raz.activity_ep;

import org.junit.Test;

/** Europe levels 5-2, 4-1, 2-0 played to their country reward (see EuropeLevels). */
public class EuropeLevels5JobTest extends EuropeLevels {

	/** Spain, game 3. */
	@Test
	public void levelEurope5_2() throws Exception {
		level(4, 2);
	}

	/** France, game 2. */
	@Test
	public void levelEurope4_1() throws Exception {
		level(1, 1);
	}

	/** England, game 1. */
	@Test
	public void levelEurope2_0() throws Exception {
		level(0, 0);
	}
}
