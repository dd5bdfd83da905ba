/*
 * Runnable that replaces the activity's current alert dialog with a non-cancelable error dialog
 * showing the given message; its OK button finishes the activity.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.app.AlertDialog;

import com.renlavex.raz.R;

/**
 * 显示消息、确认后关闭页面的对话框
 */
class ShowMessageDialog implements Runnable {
	final VideoPlayback activity;

	private final String message;

	ShowMessageDialog(VideoPlayback activity, String message) {
		this.activity = activity;

		this.message = message;
	}

	@Override
	public void run() {
		// The old dialog is dismissed first because the alertDialog field is overwritten below,
		// and it could not be reached afterward.
		if (activity.alertDialog != null) {
			activity.alertDialog.dismiss();
		}
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				activity);
		builder.setMessage(message)
				.setTitle(activity.getString(R.string.INIT_ERROR))
				.setCancelable(false).setIcon(0)
				.setPositiveButton("OK", new FinishOnClickListener(this));
		activity.alertDialog = builder.create();
		activity.alertDialog.show();
	}
}
