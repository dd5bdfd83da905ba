package com.renlavex.raz.activity_ep;

import org.junit.Test;

/** Europe levels 5-1, 1-1, 4-0, 1-0, 5-0 played to their country reward (see EuropeLevels). */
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
}
