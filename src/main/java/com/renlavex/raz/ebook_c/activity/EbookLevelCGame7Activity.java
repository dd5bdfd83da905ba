package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.renlavex.raz.R;

/**
 * An eight-round quiz: each round asks who gets in, then names an animal, and the animal must be tapped among three.
 */
public class EbookLevelCGame7Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game7Handler(this);

	public EbookLevelCGame7Activity() {
		// Every round needs an entry: 8 rounds are played.
		super(R.layout.levelc_game_7, 7, new String[] { "cat", "dog", "pig", "cow", "hen", "duck", "goat", "sheep", "horse" });
	}

	@Override
	int target() {
		return round;
	}

	@Override
	void playPrompt() {
		// The question plays first; Game7CompletionListener then names the animal of the round.
		playSound(audioPath + prefix + "question.mp3", true);
	}

	@Override
	MediaPlayer.OnCompletionListener completionListener() {
		return new Game7CompletionListener(this);
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 2.5 s later and starts the next round.
		return new Game7TimerRunnable(this);
	}

}
