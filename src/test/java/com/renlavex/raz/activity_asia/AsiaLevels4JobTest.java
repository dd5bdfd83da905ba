package com.renlavex.raz.activity_asia;

import static org.junit.Assert.assertTrue;

import com.renlavex.raz.CountryLevelPlay;
import com.renlavex.raz.R;

import org.junit.Test;

/**
 * China level 4-1 played to its country reward (see AsiaLevels), the child waiting for the next
 * question after each right answer.
 */
public class AsiaLevels4JobTest extends AsiaLevels {

	/** China, game 2. */
	@Test
	public void levelAsia4_1() throws Exception {
		level(3, 1, R.id.level_progress);
	}

	/** Each Asia level opens its video file by its name, not as a folder under that name. */
	@Test
	public void eachLevelOpensItsVideoFile() throws Exception {
		for (String video : CountryLevelPlay.openingVideos(2))
			assertTrue(video, video.endsWith(".mp4"));
	}
}
