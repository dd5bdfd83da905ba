/*
 * Broadcast receiver bound to a BaseActivity. It calls pauseAlermData when a system-dialog close
 * carries the reason "homekey" and ignores every other broadcast.
 */
package com.renlavex.raz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 星球首页的系统对话框广播：按下Home键离开应用时暂停儿童锁计时。
 */
class CloseDialogReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	CloseDialogReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(reason)) {
			activity.pauseAlermData();
		}
	}
}
