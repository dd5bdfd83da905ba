package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;

import com.renlavex.raz.R;

/**
 * A seven-round picture quiz: each round plays a name, and the picture with that name must be tapped among three.
 */
public class EbookLevelCGame1Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new EbookLevelCGame1Handler(this);

	public EbookLevelCGame1Activity() {
		// Every round needs an entry: 7 rounds are played.
		super(R.layout.levelc_game_1, 1, new String[] { "cat", "dog", "fish", "bird", "frog", "duck", "hen", "pig" });
	}

	/**
	 * Called by EbookLevelCGame1Handler for each round after the first.
	 */
	final void setupRound() {
		startRound();
	}

	@Override
	Runnable messageTask() {
		// The wait runs on its own thread; message 0 then moves to the next round.
		return new LevelCDelayedMessageTask(handler, 1500, 0);
	}

}
