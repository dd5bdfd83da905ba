/*
 * Click handler for a login choice: it dismisses the dialog, sets the activity's finishOnLogin
 * flag and starts the stored login intent. The two-argument constructor targets LoginActivity, and
 * the three-argument one lets LoginChoiceListener supply another screen.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * “邮箱登录(老用户)”：打开邮箱登录，登录成功回来时关闭设置界面。
 */
class EmailLoginListener implements View.OnClickListener {

	final SettingsActivity activity;
	private final AlertDialog dialog;
	/** 打开的登录界面 */
	private final Intent login;

	EmailLoginListener(SettingsActivity activity, AlertDialog dialog) {
		this(activity, dialog, new Intent(activity.context, LoginActivity.class));
	}

	EmailLoginListener(SettingsActivity activity, AlertDialog dialog, Intent login) {
		this.activity = activity;
		this.dialog = dialog;
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finishOnLogin = true;
		activity.startActivity(login);
	}
}
