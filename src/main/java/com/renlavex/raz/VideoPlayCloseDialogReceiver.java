/*
 * Registered by VideoPlayActivity. It saves the current video path and position to shared
 * preferences so playback can resume from there.
 */
package com.renlavex.raz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 按下Home键时记下视频地址和播放位置，下次打开同一视频时从这里继续
 */
class VideoPlayCloseDialogReceiver extends BroadcastReceiver {

	final VideoPlayActivity activity;

	VideoPlayCloseDialogReceiver(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		// The system sends ACTION_CLOSE_SYSTEM_DIALOGS with the reason "homekey" when Home is
		// pressed. Other reasons, and a null videoView, are ignored.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(reason)
				&& activity.videoView != null) {
			CommonSharePreferences.setVideoPath(activity.context, activity.videoPath);
			int position = activity.videoView.getCurrentPosition();
			// A position of 0 is not saved, so an earlier saved position is kept.
			if (position != 0) {
				CommonSharePreferences.setVideoPosition(activity.context, position);
			}
		}
	}
}
