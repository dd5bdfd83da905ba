/*
 * Dialog button handler holding its SettingsActivity. On click it dismisses the dialog and leaves
 * the login state untouched.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

/**
 * 取消退出：只关闭对话框。
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	ExitCancelListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
