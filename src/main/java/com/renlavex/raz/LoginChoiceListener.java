package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * “手机一键登录(新用户)”：打开手机号登录，登录成功回来时关闭设置界面。
 */
class LoginChoiceListener implements View.OnClickListener {

	final SettingsActivity activity;
	private final AlertDialog dialog;

	LoginChoiceListener(SettingsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finishOnLogin = true;
		activity.startActivity(new Intent(activity.context, MobileNumberLoginActivity.class).putExtra("bind_phone", false));
	}
}
