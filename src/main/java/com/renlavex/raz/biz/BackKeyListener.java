/*
 * Dialog key handler that closes the dialog on the back key and, when the flag is set, also
 * finishes the activity behind it.
 */
package com.renlavex.raz.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	private final boolean finishOnBack;
	private final Context context;

	BackKeyListener(boolean finishOnBack, Context context) {
		super();
		this.finishOnBack = finishOnBack;
		this.context = context;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The key action is not checked, so down and up back events both land here, and returning
		// true stops the dialog's own back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			// When finishOnBack is true the context must be an Activity, or this cast throws.
			if (finishOnBack) ((Activity) context).finish();
			return true;
		}
		return false;
	}
}
