package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;

import com.renlavex.raz.R;

/**
 * A seven-round picture quiz: each round plays a name, and the picture with that name must be tapped among three.
 */
public class EbookLevelCGame2Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new EbookLevelCGame2Handler(this);

	public EbookLevelCGame2Activity() {
		// Every round needs an entry: 7 rounds are played.
		super(R.layout.levelc_game_2, 2, new String[] { "red", "blue", "green", "yellow", "black", "white", "pink", "brown" });
	}

	/**
	 * Called by EbookLevelCGame2Handler for each round after the first.
	 */
	final void setupRound() {
		startRound();
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 3.5 s later and moves to the next round.
		return new LevelCDelayedMessageTask(handler, 3500, 0);
	}

}
