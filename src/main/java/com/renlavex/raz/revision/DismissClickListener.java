/*
 * Cancel button of the download prompt: dismisses the dialog and starts nothing else; the activity
 * reference is only stored.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.view.View;

/**
 * 下载提示框的取消按钮：只关闭对话框
 */
class DismissClickListener implements View.OnClickListener {

	final BookRoomActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(BookRoomActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
