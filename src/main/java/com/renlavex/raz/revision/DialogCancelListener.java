/*
 * Cancel button of the purchase dialog: sets the activity's pendingProductId to the empty string,
 * so no product stays chosen, and dismisses the dialog.
 */
package com.renlavex.raz.revision;

import android.app.AlertDialog;
import android.view.View;

/**
 * 购买对话框的取消按钮：放弃选中的商品并关闭对话框
 */
class DialogCancelListener implements View.OnClickListener {

	final CommentsIntroductionActivity activity;
	private final AlertDialog dialog;

	DialogCancelListener(CommentsIntroductionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.pendingProductId = "";
		dialog.dismiss();
	}
}
