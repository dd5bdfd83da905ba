package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.renlavex.raz.R;

/**
 * An eight-round zoo quiz: each round asks a question, then names an animal, and the animal must be tapped among three.
 */
public class EbookLevelCGame4Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game4Handler(this);

	public EbookLevelCGame4Activity() {
		// Every round needs an entry: 8 rounds are played.
		super(R.layout.levelc_game_4, 4, new String[] { "lion", "tiger", "bear", "monkey", "zebra", "giraffe", "elephant", "snake", "hippo" });
	}

	@Override
	void playPrompt() {
		// The question plays first; Game4CompletionListener then names the animal.
		playSound(audioPath + prefix + "question.mp3", true);
	}

	@Override
	MediaPlayer.OnCompletionListener completionListener() {
		return new Game4CompletionListener(this);
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 2.5 s later and moves to the next round.
		return new Game4TimerRunnable(this);
	}

}
