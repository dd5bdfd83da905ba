/*
 * Close button of the purchase dialog: dismisses it and, unlike the cancel button, leaves
 * pendingProductId as it was.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.view.View;

/**
 * 购买对话框右上角的关闭按钮：只关闭对话框
 */
class DialogCloseListener implements View.OnClickListener {

	final CommentsIntroductionActivity activity;
	private final AlertDialog dialog;

	DialogCloseListener(CommentsIntroductionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
