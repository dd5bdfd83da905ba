package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.EbookFinishActivity;

class SightWords15Handler extends Handler {

	final LevelASightWords15Activity activity;

	SightWords15Handler(LevelASightWords15Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// All three pictures are in place and praised: the word's video plays over them, and its
		// background goes 500 ms later through message 6.
		case 4:
			activity.playVideo(activity.videoView, activity.soundPath);
			activity.startTimer();
			break;
		case 6:
			activity.videoView.setBackgroundDrawable(null);
			break;
		// Sent when the video ends: the finish screen for level 356.
		case 3:
			activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
					.putExtra("level", 356));
			activity.finish();
			break;
		}
	}
}
