/*
 * Dialog button handler: ActivityBiz.clearData wipes the stored account, then isLoggedIn is
 * cleared before refreshLoginState so the redraw sees the logged-out state.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

import com.renlavex.raz.biz.ActivityBiz;

/**
 * 确认退出登录：清除账号数据、换回游客 token，界面回到未登录状态。
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	ExitConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityBiz.clearData(activity.context);
		activity.isLoggedIn = false;
		activity.refreshLoginState();
	}
}
