/*
 * Click handler bound to a LoginActivity and its dialog. It dismisses the dialog first, then
 * finishes the activity.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.view.View;

/**
 * “登录后可以同步学习进度”对话框的按钮：关闭对话框和登录界面。
 */
class LoginUpdateDialogListener implements View.OnClickListener {

	final LoginActivity activity;
	private final AlertDialog dialog;

	LoginUpdateDialogListener(LoginActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
