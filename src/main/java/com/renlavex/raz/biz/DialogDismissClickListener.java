/*
 * Click handler that only dismisses the dialog given at construction, whatever view was clicked.
 */
package com.renlavex.raz.biz;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final DialogBiz dialogBiz;
	private final AlertDialog dialog;

	DialogDismissClickListener(DialogBiz dialogBiz, AlertDialog dialog) {
		super();
		this.dialogBiz = dialogBiz;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
