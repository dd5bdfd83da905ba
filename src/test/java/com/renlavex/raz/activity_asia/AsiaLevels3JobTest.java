package com.renlavex.raz.activity_asia;

import org.junit.Test;

/** Asia levels 2-0, 3-1, 5-0 played to their country reward (see AsiaLevels). */
public class AsiaLevels3JobTest extends AsiaLevels {

	/** Thailand, game 1. */
	@Test
	public void levelAsia2_0() throws Exception {
		level(1, 0);
	}

	/** India, game 2. */
	@Test
	public void levelAsia3_1() throws Exception {
		level(2, 1);
	}

	/** Japan, game 1. */
	@Test
	public void levelAsia5_0() throws Exception {
		level(4, 0);
	}
}
