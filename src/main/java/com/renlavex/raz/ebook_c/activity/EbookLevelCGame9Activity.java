package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.renlavex.raz.R;

/**
 * A nine-round snowman quiz: each round names a part of the snowman, and its picture must be tapped among three; rounds 0 and 3 add a snowman line after the name.
 */
public class EbookLevelCGame9Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game9Handler(this);

	public EbookLevelCGame9Activity() {
		// Every round needs an entry: 9 rounds are played.
		super(R.layout.levelc_game_9, 9, new String[] { "hat", "scarf", "nose", "eyes", "mouth", "buttons", "arms", "boots", "broom", "snow" });
	}

	@Override
	int target() {
		return round;
	}

	@Override
	void playPrompt() {
		// Game9CompletionListener adds the snowman line in rounds 0 and 3.
		playSound(audioPath + prefix + soundNames[round] + ".mp3", true);
	}

	/**
	 * Called by Game9Handler before startRound: the pictures of the last round come back.
	 */
	final void resetRound() {
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].clearAnimation();
			choiceImages[i].setVisibility(View.VISIBLE);
		}
	}

	@Override
	MediaPlayer.OnCompletionListener completionListener() {
		return new Game9CompletionListener(this);
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows (1.5 s in rounds 4-6, else 3.5 s) and starts the next round.
		return new Game9TimerRunnable(this);
	}

}
