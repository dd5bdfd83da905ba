package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.renlavex.raz.R;

/**
 * An eight-round picture quiz: each round names one of three pictures a moment after they show, and the right picture flies away when tapped.
 */
public class EbookLevelCGame3Activity extends EbookLevelCQuizActivity {

	/**
	 * The picture tapped right in the current round; it is shown again when the next round starts.
	 */
	View targetView;

	/**
	 * Message 0 plays the round's prompt; Game3AnimationListener moves the round on and opens the
	 * finish screen after the last one.
	 */
	Handler handler = new EbookLevelCGame3Handler(this);

	public EbookLevelCGame3Activity() {
		// Every round needs an entry: 8 rounds are played.
		super(R.layout.levelc_game_3, 3, new String[] { "apple", "banana", "grapes", "orange", "pear", "plum", "peach", "lemon", "cherry" });
	}

	@Override
	void firstRound() {
		startRound();
	}

	/**
	 * Shows the round's pictures; the prompt follows 2.5 s later through message 0.
	 */
	@Override
	final void startRound() {
		isReady = true;
		showChoices();
		new Thread(messageTask()).start();
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 2.5 s later and plays the round's prompt.
		return new LevelCDelayedMessageTask(handler, 2500, 0);
	}

	/**
	 * Message 0: plays the prompt of the round.
	 */
	final void playNext() {
		playPrompt();
	}

	@Override
	void showRight(int position) {
		// The picture flies up; Game3AnimationListener starts the next round when it lands.
		targetView = choiceImages[position];
		Animation animation = new TranslateAnimation(0, 0, 0, -height);
		animation.setDuration(1500);
		animation.setAnimationListener(new Game3AnimationListener(this));
		targetView.startAnimation(animation);
	}

}
