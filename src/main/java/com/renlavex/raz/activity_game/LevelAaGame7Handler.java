/*
 * Drives the scene through four codes. 0 plays the opening animation and schedules the audio task,
 * 2 re-enables the animation view, 1 shows the ending animation and calls scheduleDelayed(3500),
 * and 3 finishes the activity.
 */
package com.renlavex.raz.activity_game;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LevelAaGame7Handler extends Handler {
	final LevelAaGame7Activity activity;

	LevelAaGame7Handler(LevelAaGame7Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// msg.obj must be an Integer; null or any other type throws here.
			int duration = (Integer) msg.obj;
			activity.playAnimation(activity.openAnimation, activity.animationView);

			// new Handler() binds to this thread's looper, so the audio task runs after the delay
			// on this same thread.
			new Handler().postDelayed(new LevelAaGame7AudioTask(this), duration);
			break;
		case 1:
			activity.imageView.setVisibility(View.VISIBLE);
			activity.playAnimation(activity.endingAnimation, activity.imageView);
			activity.scheduleDelayed(3500);
			break;
		case 2:
			// Reached only through the audio task, so the view is enabled after the clip has been
			// started.
			activity.animationView.setEnabled(true);

			break;
		case 3:
			activity.finish();
			break;

		}
	}
}
