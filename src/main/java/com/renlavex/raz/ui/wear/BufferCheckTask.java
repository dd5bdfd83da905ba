/*
 * Runs on a timer to catch playback that has caught up with the buffered part of the video. Each
 * run records the latest playback position, works out how many milliseconds are buffered, and
 * pauses the player when playback gets within checkInterval of that point. It then posts message 0
 * to the activity's handler, and it does this only while hasError is false.
 */
package com.renlavex.raz.ui.wear;

import java.util.TimerTask;

class BufferCheckTask extends TimerTask{

	final WearVideoPlayActivity activity;
	
	BufferCheckTask(WearVideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.firstStart = false;

		// 计算缓冲百分比
		int percent = activity.videoView.getBufferPercentage();
		// Buffered milliseconds come from duration times percent. For example, 200000 ms at 40%
		// gives 80000.
		activity.cachedDuration = activity.videoView.getDuration() * percent / 100;
		int position = activity.videoView.getCurrentPosition();
		if (position > 0)
			activity.lastPosition = position;
		// With 80000 buffered and a checkInterval of 2000, a lastPosition of 78000 or more counts
		// as a stall. A buffer at 100% never counts.
		if (percent < 100 && activity.cachedDuration > 0
				&& activity.lastPosition >= activity.cachedDuration - activity.checkInterval) {
			activity.videoView.pause();
			// hasError stays true after the first message, so the warning is not sent again on
			// every run. The else branch clears it once playback is clear.
			if (!activity.hasError)
				activity.handler.sendMessage(activity.handler.obtainMessage(0)); // 给Handler发送消息

		} else {
			activity.hasError = false;
		}
	}
}
