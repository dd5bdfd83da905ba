/*
 * Message 0 starts the three egg animations, each in its own image view, and message 1 finishes
 * the activity.
 */
package com.renlavex.raz.activity_game;

import android.os.Handler;
import android.os.Message;

class LevelAaGame4Handler extends Handler {
	LevelAaGame4Activity activity;

	LevelAaGame4Handler(LevelAaGame4Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// All three start in the same handler pass, so they begin together; each must already
			// have been set by the loader.
			activity.playAnimation(activity.eggAnimation1, activity.imageView1);
			activity.playAnimation(activity.eggAnimation2, activity.imageView2);
			activity.playAnimation(activity.eggAnimation3, activity.imageView3);

			break;
		case 1:
			activity.finish();
			break;

		}
	}
}
