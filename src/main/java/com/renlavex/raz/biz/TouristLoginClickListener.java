/*
 * Click handler that starts ActivityBiz.threadTouristToken with the stored context and then closes
 * the dialog.
 */
package com.renlavex.raz.biz;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class TouristLoginClickListener implements View.OnClickListener {
	private final Context context;
	private final AlertDialog dialog;

	TouristLoginClickListener(Context context, AlertDialog dialog) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The token request is started before the dialog is dismissed.
		ActivityBiz.threadTouristToken(context);
		dialog.dismiss();
	}
}
