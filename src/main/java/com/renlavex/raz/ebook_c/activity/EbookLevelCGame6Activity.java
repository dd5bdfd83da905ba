package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;

import com.renlavex.raz.R;

/**
 * An eight-round picture quiz: each round plays a name, and the picture with that name must be tapped among three.
 */
public class EbookLevelCGame6Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game6Handler(this);

	public EbookLevelCGame6Activity() {
		// Every round needs an entry: 8 rounds are played.
		super(R.layout.levelc_game_6, 6, new String[] { "bus", "car", "train", "boat", "plane", "bike", "truck", "ship", "taxi" });
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 3 s later and starts the next round.
		return new Game6TimerRunnable(this);
	}

}
