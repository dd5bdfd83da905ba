package com.renlavex.raz.activity_asia;

import com.renlavex.raz.R;

import org.junit.Test;

/**
 * China level 4-2 played to its country reward (see AsiaLevels), the child waiting for the next
 * question after each right answer.
 */
public class AsiaLevels7JobTest extends AsiaLevels {

	/** China, game 3: three groups of four, then six single picks. */
	@Test
	public void levelAsia4_2() throws Exception {
		level(3, 2, R.id.btn_asia_score);
	}
}
