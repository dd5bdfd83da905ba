/*
 * Click listener that dismisses the dialog it was built with, for use on the phone login screen.
 */
package com.renlavex.raz;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;
	final PhoneLoginActivity activity;
	
	DismissDialogListener(PhoneLoginActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
}
