/*
 * Reuses EmailLoginListener with an intent for MobileNumberLoginActivity that carries bind_phone
 * set to false.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.Intent;

/**
 * “手机一键登录(新用户)”：打开手机号登录，登录成功回来时关闭设置界面。
 */
class LoginChoiceListener extends EmailLoginListener {

	LoginChoiceListener(SettingsActivity activity, AlertDialog dialog) {
		super(activity, dialog, new Intent(activity.context, MobileNumberLoginActivity.class).putExtra("bind_phone", false));
	}
}
