/*
 * Dialog button listener that closes the activity held by the given ShowMessageDialog when its
 * button is pressed.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.content.DialogInterface;

/**
 * 确认后关闭页面的点击监听
 */
class FinishOnClickListener implements android.content.DialogInterface.OnClickListener {
	final ShowMessageDialog task;

	FinishOnClickListener(ShowMessageDialog task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.activity.finish();
	}
}
