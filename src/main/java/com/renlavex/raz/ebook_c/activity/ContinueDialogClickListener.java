/*
 * Closes the dialog, re-enables touch, and sets the recording flag and record button state before
 * calling startRecording, so those flags are already in place when recording begins.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

class ContinueDialogClickListener implements View.OnClickListener {
	final EbookLevelCommonReadActivity activity;
	private final AlertDialog dialog;

	ContinueDialogClickListener(EbookLevelCommonReadActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.isTouchDisabled = false;
		activity.isRecording = true;
		activity.setRecordButtonState(false);

		activity.startRecording();
	}
}
