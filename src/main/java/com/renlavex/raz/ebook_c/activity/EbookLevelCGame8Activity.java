package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.renlavex.raz.R;

/**
 * An eight-round quiz: each round asks what is wanted, then names it, and its picture must be tapped among three.
 */
public class EbookLevelCGame8Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game8Handler(this);

	public EbookLevelCGame8Activity() {
		// Every round needs an entry: 8 rounds are played.
		super(R.layout.levelc_game_8, 8, new String[] { "milk", "bread", "cake", "juice", "apple", "egg", "soup", "rice", "tea" });
	}

	@Override
	int target() {
		return round;
	}

	@Override
	void playPrompt() {
		// The question plays first; Game8CompletionListener then names the wish of the round.
		playSound(audioPath + prefix + "question.mp3", true);
	}

	@Override
	MediaPlayer.OnCompletionListener completionListener() {
		return new Game8CompletionListener(this);
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 3.5 s later and starts the next round.
		return new Game8TimerRunnable(this);
	}

}
