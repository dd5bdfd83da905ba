/*
 * Click handler that opens phone login through ActivityBiz.gotoPhoneLogin and then closes the
 * dialog.
 */
package com.renlavex.raz.biz;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class PhoneLoginClickListener implements View.OnClickListener {
	private final Context context;
	private final AlertDialog dialog;

	PhoneLoginClickListener(Context context, AlertDialog dialog) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Navigation is started before the dialog is dismissed.
		ActivityBiz.gotoPhoneLogin(context);
		dialog.dismiss();
	}
}
