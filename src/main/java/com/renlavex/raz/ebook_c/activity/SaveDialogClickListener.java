/*
 * Save button handler: clears the read flag, closes the dialog, and shows a saving title with a
 * progress view and animation before calling getPostMp3.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

class SaveDialogClickListener implements View.OnClickListener {
	final EbookLevelCommonReadActivity activity;
	private final AlertDialog dialog;

	SaveDialogClickListener(EbookLevelCommonReadActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.isRead = false;
		dialog.dismiss();
		activity.setTopView("正在保存...");
		activity.rlDefineProgress.setVisibility(View.VISIBLE);
		activity.startAnimationView();
		activity.getPostMp3();
	}
}
