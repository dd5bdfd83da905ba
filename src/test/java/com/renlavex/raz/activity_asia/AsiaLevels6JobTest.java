package com.renlavex.raz.activity_asia;

import org.junit.Test;

/** Thailand level 2-2 played to its country reward (see AsiaLevels). */
public class AsiaLevels6JobTest extends AsiaLevels {

	/** Thailand, game 3: twenty-four right cards, three a round. */
	@Test
	public void levelAsia2_2() throws Exception {
		level(1, 2);
	}
}
