/*
 * Click handler that only dismisses the dialog given at construction, whatever view was clicked.
 */
package com.renlavex.raz.biz;

import android.app.AlertDialog;
import android.view.View;

class ActivityDismissClickListener implements View.OnClickListener {
	final ActivityBiz activityBiz;
	private final AlertDialog dialog;

	ActivityDismissClickListener(ActivityBiz activityBiz, AlertDialog dialog) {
		super();
		this.activityBiz = activityBiz;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is ignored, so any view wired to this listener just closes the dialog.
		dialog.dismiss();
	}
}
