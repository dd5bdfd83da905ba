/*
 * Passes each connectivity broadcast on to the owning WearVideoPlayActivity's onNetworkChanged,
 * but only once that activity has a videoView.
 */
package com.renlavex.raz.ui.wear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化时检查缓冲，必要时重新加载视频
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final WearVideoPlayActivity activity;

	ConnectivityReceiver(WearVideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.videoView != null) {
			activity.onNetworkChanged();
		}
	}
}
