/*
 * Click handler that closes the dialog and then starts the login flow through DialogBiz.gotoLogin
 * with the stored context.
 */
package com.renlavex.raz.biz;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class LoginDialogClickListener implements View.OnClickListener {
	final ActivityBiz activityBiz;
	private final AlertDialog dialog;
	private final Context context;

	LoginDialogClickListener(ActivityBiz activityBiz, AlertDialog dialog,
			Context context) {
		super();
		this.activityBiz = activityBiz;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A new DialogBiz is made for each click; the stored ActivityBiz is not used for this
		// call.
		DialogBiz dialogBiz = new DialogBiz();
		dialogBiz.gotoLogin(context);
	}
}
