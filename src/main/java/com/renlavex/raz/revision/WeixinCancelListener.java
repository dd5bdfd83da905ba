/*
 * Keeps the dialog it closes. The activity is stored, but onClick only dismisses the dialog.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关注公众号对话框的“取消”：只关闭对话框
 */
class WeixinCancelListener implements View.OnClickListener {

	final WorldMapActivity activity;
	private final AlertDialog dialog;

	WeixinCancelListener(WorldMapActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
