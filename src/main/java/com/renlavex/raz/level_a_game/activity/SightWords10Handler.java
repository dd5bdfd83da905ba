/*
 * Handles messages for LevelASightWords10Activity. Message 0 hides captionText when its Integer
 * equals shownCount and queues message 3 once allShown() is true. Message 3 opens
 * EbookFinishActivity with level 306 and finishes the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWords10Handler extends Handler {

	final LevelASightWords10Activity activity;

	SightWords10Handler(LevelASightWords10Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			Intent intent = new Intent(activity.context,
					EbookFinishActivity.class)
					.putExtra("level", 306);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 0:
			// obj must be a non-null Integer, or the unboxing throws.
			int which = (Integer) msg.obj;
			if (which == activity.shownCount)
				activity.captionText
						.setVisibility(View.INVISIBLE);
			if (activity.allShown())
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			break;
		}
	}
}
