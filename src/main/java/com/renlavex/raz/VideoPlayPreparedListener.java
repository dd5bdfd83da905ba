/*
 * When the video is prepared, hides the loading view, either styles the mall button and starts the
 * loading thread or hides the button, based on showBox, and resumes from a saved position.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonSharePreferences;

class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayActivity activity;

	VideoPlayPreparedListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		activity.rlDefineProgress.setVisibility(View.GONE);

		if (activity.showBox) {
			StringBiz.setTextPaint(activity.mallButton);
			activity.startLoadingThread();
		} else {
			activity.mallButton.setVisibility(View.GONE);
		}

		// The saved position is reused only when the saved path equals this video's path. A stored
		// position of 0 causes no seek, so playback starts at the beginning.
		if (activity.videoPath.equals(CommonSharePreferences
				.getVideoPath(activity.context))) {
			int position = CommonSharePreferences
					.getVideoPosition(activity.context);
			if (position != 0) {
				activity.videoView.seekTo(position);
			}
		}
	}
}
