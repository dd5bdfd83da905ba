/*
 * Message 0 plays the loaded main animation in the activity's image view, message 1 finishes the
 * activity, and any other code is ignored.
 */
package com.renlavex.raz.activity_game;

import android.os.Handler;
import android.os.Message;

class LevelAaGame3Handler extends Handler {

	final LevelAaGame3Activity activity;

	LevelAaGame3Handler(LevelAaGame3Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {

		case 0:
			activity.playAnimation(activity.animation, activity.imageView);
			break;
		case 1:
			activity.finish();
			break;

		}
	}
}
