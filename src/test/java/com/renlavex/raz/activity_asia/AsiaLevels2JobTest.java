package com.renlavex.raz.activity_asia;

import org.junit.Test;

/** Asia levels 4-0, 5-1, 3-0, 5-2 played to their country reward (see AsiaLevels). */
public class AsiaLevels2JobTest extends AsiaLevels {

	/** China, game 1. */
	@Test
	public void levelAsia4_0() throws Exception {
		level(3, 0);
	}

	/** Japan, game 2. */
	@Test
	public void levelAsia5_1() throws Exception {
		level(4, 1);
	}

	/** India, game 1. */
	@Test
	public void levelAsia3_0() throws Exception {
		level(2, 0);
	}

	/** Japan, game 3. */
	@Test
	public void levelAsia5_2() throws Exception {
		level(4, 2);
	}
}
