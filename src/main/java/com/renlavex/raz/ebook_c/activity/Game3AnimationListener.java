/*
 * Advances Game 3 by one round each time an animation ends. Rounds up to 7 show the target view
 * again and start the next round; reaching round 8 opens the finish screen with level 632 and
 * closes the game.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.renlavex.raz.EbookFinishActivity;

class Game3AnimationListener implements Animation.AnimationListener {
	final EbookLevelCGame3Activity activity;

	Game3AnimationListener(EbookLevelCGame3Activity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.round++;
		if (activity.round <= 7) {
			activity.targetView.setVisibility(View.VISIBLE);
			activity.startRound();
		} else {
			activity.startActivity((new Intent(activity.context,
					EbookFinishActivity.class)).putExtra("level",632));
			activity.finish();
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
