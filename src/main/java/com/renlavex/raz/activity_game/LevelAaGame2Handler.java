/*
 * On the handler's thread, message 0 starts each loaded animation in its matching option image and
 * message 1 finishes the activity.
 */
package com.renlavex.raz.activity_game;

import android.os.Handler;
import android.os.Message;

class LevelAaGame2Handler extends Handler {

	final LevelAaGame2Activity activity;

	LevelAaGame2Handler(LevelAaGame2Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Relies on the frame loader having filled animations up to frameCount before message
			// 0 arrives.
			for (int i = 0; i < activity.frameCount; i++) {
				activity.playAnimation(activity.animations[i],
						activity.optionImages[i]);
			}

			break;
		case 1:
			activity.finish();
			break;

		}
	}
}
