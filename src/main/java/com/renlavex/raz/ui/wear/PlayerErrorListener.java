/*
 * Handles video playback errors. It shows a toast for a server failure, an I/O error or a timeout.
 * If playback sits at the edge of the buffer, it also jumps back a little and resumes.
 */
package com.renlavex.raz.ui.wear;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final WearVideoPlayActivity activity;
	
	PlayerErrorListener(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onError(MediaPlayer arg0, int what, int extra) {

		System.out.println("------setOnErrorListener---what----->" + what);
		System.out.println("------setOnErrorListener---extra----->" + extra);
		// 100 is MediaPlayer.MEDIA_ERROR_SERVER_DIED and 1 is MEDIA_ERROR_UNKNOWN. Under unknown,
		// the extra values -1004 and -110 are MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT.
		if (what == 100) {
			Toast.makeText(activity.context, "网络服务错误", Toast.LENGTH_LONG)
					.show();
		} else if (what == 1) {
			if (extra == -1004) {
				Toast.makeText(activity.context, "网络文件错误", Toast.LENGTH_LONG)
						.show();
			} else if (extra == -110) {
				Toast.makeText(activity.context, "网络超时", Toast.LENGTH_LONG)
						.show();
			}
		}

		int percent = activity.videoView.getBufferPercentage();
		activity.cachedDuration = activity.videoView.getDuration() * percent / 100;
		// This is the same stall test that BufferCheckTask uses, with lastPosition as recorded by
		// that task.
		if (percent < 100 && activity.cachedDuration > 0
				&& activity.lastPosition >= activity.cachedDuration - activity.checkInterval) {
			activity.videoView.pause();
			if (!activity.hasError)
				activity.handler.sendMessage(activity.handler.obtainMessage(0));
			Log.d("++视频错误++++：", "---------" + activity.cachedDuration);
			// Resumes 1.5 s before the buffered end. For example, 80000 seeks to 78500. Any
			// buffered amount of 1500 or less restarts from 0.
			if (activity.cachedDuration > 1500) {
				activity.videoView.seekTo(activity.cachedDuration - 1500); // 向前移动1.5秒
			} else {
				activity.videoView.seekTo(0);
			}
			activity.videoView.start();
		} else {
			activity.hasError = false;
		}
		// Returning true marks the error as handled, so the completion listener is not called for
		// it.
		return true;
	}

}
