/*
 * Message 0 plays the spider animation and then schedules the view-showing task after the delay in
 * msg.obj; message 1 finishes the activity.
 */
package com.renlavex.raz.activity_game;

import android.os.Handler;
import android.os.Message;

class LevelAaGame6Handler extends Handler {
	final LevelAaGame6Activity activity;

	LevelAaGame6Handler(LevelAaGame6Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// msg.obj must be an Integer: null throws a NullPointerException on unboxing, and any
			// other type throws a ClassCastException.
			int duration = (Integer) msg.obj;
			activity.playAnimation(activity.animation, activity.imageView);

			// new Handler() binds to this thread's looper, so the task runs on the same thread as
			// this handler.
			new Handler().postDelayed(new LevelAaGame6ShowViewsTask(this), duration);
			break;
		case 1:
			activity.finish();
			break;

		}
	}
}
