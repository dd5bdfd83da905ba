/*
 * Handles the sight-words 5 activity's messages on the handler's thread. Message 4 shows the video
 * view, plays the sound path in it and calls startDelayedTask. Message 6 clears the view's
 * background. Message 0 posts message 3 once allPlaced is true, and message 3 opens the finish
 * screen with level 256.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class SightWords5Handler extends Handler {

	final LevelASightWords5Activity activity;

	SightWords5Handler(LevelASightWords5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			int index = (Integer) msg.obj;
			
			if(activity.allPlaced())
				activity.handler.sendMessage(activity.handler
						.obtainMessage(3));
			break;

		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
			.putExtra("level", 256));
			activity.finish();
			break;

		case 4:
			activity.videoView.setVisibility(View.VISIBLE);
			activity.playVideo(activity.videoView,
					activity.soundPath);
			activity.startDelayedTask();
			break;

		case 6:
			activity.videoView.setBackgroundDrawable(null);
			break;
		}
	}
}
