package com.renlavex.raz.activity_asia;

import org.junit.Test;

/** Singapore level 1-2 played to its country reward (see AsiaLevels). */
public class AsiaLevels5JobTest extends AsiaLevels {

	/** Singapore, game 3: twenty-four right cards, three a round. */
	@Test
	public void levelAsia1_2() throws Exception {
		level(0, 2);
	}
}
