/*
 * Drives the sight-words 20 game from messages on the handler's thread. Message 0, from the timer
 * runnable, starts the next round while roundIndex is below 11 and shows the reward after that.
 * Messages 4 and 5 carry an image view, show it as item 2 or 3 and enlarge it over 800 ms. Message
 * 3 opens the finish screen with level 406.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.CommonAnimation;

class SightWords20Handler extends Handler {
	
	final LevelASightWords20Activity activity;
	
	SightWords20Handler(LevelASightWords20Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.roundIndex < 11)
				activity.nextRound();
			else
				activity.showReward();
			break;

		case 4:
			ImageView view = (ImageView) msg.obj;
			activity.showItem(view, 2);
			CommonAnimation.enlargeAnimation(view, activity.scaleX, 800L);
			break;

		case 5:
			// view was declared in case 4; all cases share one scope, so here it is only
			// reassigned.
			view = (ImageView) msg.obj;
			activity.showItem(view, 3);
			CommonAnimation.enlargeAnimation(view, activity.scaleX, 800L);
			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 406));
			activity.finish();
			break;
		}
	}
}
