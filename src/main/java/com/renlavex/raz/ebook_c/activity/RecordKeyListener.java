/*
 * Key handler for a record-screen dialog that consumes every key event. Volume keys adjust the
 * music stream. Back dismisses the dialog, stops audio, resets recording when isDialogShown is
 * set, and finishes the activity.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.renlavex.raz.utils.Tools;

class RecordKeyListener implements android.content.DialogInterface.OnKeyListener {
	final EbookLevelCommonRecordActivity activity;

	RecordKeyListener(
			EbookLevelCommonRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 调节音量&屏蔽返回键
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			Tools.updateSTREAM_MUSIC(activity.context, true);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			Tools.updateSTREAM_MUSIC(activity.context, false);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			activity.stopAudio();
			if (activity.isDialogShown) {
				activity.resetRecording();
			}
			activity.finish();
		}
		return true;
	}
}
