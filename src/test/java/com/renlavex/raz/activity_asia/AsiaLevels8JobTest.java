package com.renlavex.raz.activity_asia;

import org.junit.Test;

/** Singapore level 1-1 played to its country reward (see AsiaLevels); alone, as it is the longest. */
public class AsiaLevels8JobTest extends AsiaLevels {

	/** Singapore, game 2. */
	@Test
	public void levelAsia1_1() throws Exception {
		level(0, 1);
	}
}
