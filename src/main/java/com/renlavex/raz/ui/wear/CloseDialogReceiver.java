/*
 * Listens for close-system-dialogs broadcasts. Only when the reason extra is homekey and the
 * activity has a video view does it save the current playback position to the activity's history.
 */
package com.renlavex.raz.ui.wear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 按下Home键时记下播放位置（返回键在 onKeyDown 中记录）
 */
class CloseDialogReceiver extends BroadcastReceiver {

	final WearVideoPlayActivity activity;

	CloseDialogReceiver(WearVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(reason)
				&& activity.videoView != null) {
			activity.saveHistory(activity.videoView.getCurrentPosition());
		}
	}
}
