/*
 * Handles the sight-words 19 activity's messages on the handler's thread. Message 0 comes from the
 * timer runnable with the answered count it captured. It hides the subtitle only if no answer came
 * since, then posts message 3 once isAllDone is true. Message 3 opens the finish screen with level
 * 396.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWords19Handler extends Handler {
	final LevelASightWords19Activity activity;

	SightWords19Handler(LevelASightWords19Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if((Integer) msg.obj == activity.answeredCount)
				activity.subtitleText.setVisibility(View.INVISIBLE);
			// The end check runs on every message 0, even when the subtitle check fails.
			if(activity.isAllDone())
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 396));
			activity.finish();
			break;
		}
	}
}
