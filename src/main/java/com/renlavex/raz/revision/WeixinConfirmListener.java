/*
 * Dismisses first, then starts the WeChat package's launch intent only if ActivityBiz reports
 * WeChat as installed.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;

/**
 * 关注公众号对话框的“去关注”：关闭对话框，装了微信就打开微信
 */
class WeixinConfirmListener implements View.OnClickListener {

	final WorldMapActivity activity;
	private final AlertDialog dialog;

	WeixinConfirmListener(WorldMapActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// getLaunchIntentForPackage returns null for a package that is absent or has no launcher
		// activity, so the check guards startActivity.
		if (ActivityBiz.isWeixinAvilible(activity.appContext)) {
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
			activity.startActivity(intent);
		}
	}
}
