package com.renlavex.raz.activity_ep;

import org.junit.Test;

/** Europe levels 3-0, 1-2 played to their country reward (see EuropeLevels). */
public class EuropeLevels3JobTest extends EuropeLevels {

	/** Italy, game 1. */
	@Test
	public void levelEurope3_0() throws Exception {
		level(2, 0);
	}

	/** the Netherlands, game 3. */
	@Test
	public void levelEurope1_2() throws Exception {
		level(3, 2);
	}
}
