package com.renlavex.raz.activity_ep;

import org.junit.Test;

/** Europe levels 3-1, 2-1 played to their country reward (see EuropeLevels). */
public class EuropeLevels2JobTest extends EuropeLevels {

	/** Italy, game 2. */
	@Test
	public void levelEurope3_1() throws Exception {
		level(2, 1);
	}

	/** England, game 2. */
	@Test
	public void levelEurope2_1() throws Exception {
		level(0, 1);
	}
}
