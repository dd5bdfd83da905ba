package com.renlavex.raz.activity_ep;

import org.junit.Test;

/** Europe levels 3-2, 4-2 played to their country reward (see EuropeLevels). */
public class EuropeLevels4JobTest extends EuropeLevels {

	/** Italy, game 3. */
	@Test
	public void levelEurope3_2() throws Exception {
		level(2, 2);
	}

	/** France, game 3. */
	@Test
	public void levelEurope4_2() throws Exception {
		level(1, 2);
	}
}
