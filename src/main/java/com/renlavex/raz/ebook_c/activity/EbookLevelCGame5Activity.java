package com.renlavex.raz.ebook_c.activity;

import android.os.Handler;

import com.renlavex.raz.R;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.MediaCommon;

/**
 * A six-round picture quiz: each round plays a name, and the picture with that name must be tapped among three. The pictures stay for the whole game; the ear button plays the prompt of the round.
 */
public class EbookLevelCGame5Activity extends EbookLevelCQuizActivity {

	/**
	 * Moves the round on and opens the finish screen after the last one.
	 */
	Handler handler = new Game5Handler(this);

	public EbookLevelCGame5Activity() {
		// The three pictures of the game, in slot order.
		super(R.layout.levelc_game_5, 5, new String[] { "sun", "moon", "star" });
	}

	/**
	 * Each picture is asked twice, in a shuffled order per pass, so 6 rounds are played.
	 */
	@Override
	int[] newOrder() {
		int[] first = BaseCommon.getList(soundNames.length);
		int[] second = BaseCommon.getList(soundNames.length);
		int[] both = new int[first.length + second.length];
		for (int i = 0; i < first.length; i++) {
			both[i] = first[i];
			both[first.length + i] = second[i];
		}
		return both;
	}

	/**
	 * Shows the three pictures, which stay for the whole game.
	 */
	@Override
	void showChoices() {
		for (int i = 0; i < choiceImages.length; i++) {
			choiceImages[i].setImageDrawable(CommonBitmap.drawableChange(
					imagesPath, prefix + soundNames[i]));
		}
	}

	@Override
	boolean isRight(int position) {
		return position == order[round];
	}

	@Override
	void rightAnswer(int position) {
		MediaCommon.playAnswerGood(context);
		CommonAnimation.startEnlargeAnimal(choiceImages[position]);
		new Thread(messageTask()).start();
	}

	@Override
	Runnable messageTask() {
		// Message 0 follows 3.5 s later; it moves the round on and makes taps count again.
		return new Game5TimerRunnable(this);
	}

}
