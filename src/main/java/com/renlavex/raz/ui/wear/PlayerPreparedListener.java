/*
 * When the video is ready, hides the progress overlay and resumes from the play time stored in
 * history, if there is one.
 */
package com.renlavex.raz.ui.wear;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.BaseCommon;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final WearVideoPlayActivity activity;
	
	PlayerPreparedListener(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.rlDefineProgress.setVisibility(RelativeLayout.GONE);
		// The method resumes only when historyCursor exists and a history record is found for
		// videoId. Otherwise playback starts from the beginning.
		if (activity.historyCursor == null || StringBiz.isEmpty(activity.historyDao.queryHistory(activity.videoId)))
			return;
		String time = activity.historyDao.queryPlayTime(activity.videoId);
		// The stored time must be a numeric string. For example, "45000" seeks to 45000 ms, while
		// "0" leaves playback at the start.
		if (!StringBiz.isEmpty(time)&& new BaseCommon().isNumeric(time)) {
			int position = Integer.valueOf(time);
			if (position != 0)
				activity.videoView.seekTo(position);
		}
	}
}
