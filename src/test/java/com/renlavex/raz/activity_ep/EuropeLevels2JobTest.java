package com.renlavex.raz.activity_ep;

import com.renlavex.raz.utils.ConstantEp;

import java.io.File;

import org.junit.Test;

/** Europe levels 3-1, 2-1 played to their country reward (see EuropeLevels). */
public class EuropeLevels2JobTest extends EuropeLevels {

	/** Italy, game 2. */
	@Test
	public void levelEurope3_1() throws Exception {
		level(2, 1);
	}

	/** England, game 2, its video there (as its pack brings it): the level seeks along it to its end. */
	@Test
	public void levelEurope2_1() throws Exception {
		File video = new File(ConstantEp.path_reading01 + "levelEurope2_1.mp4");
		video.getParentFile().mkdirs();
		video.createNewFile();
		level(0, 1);
	}
}
