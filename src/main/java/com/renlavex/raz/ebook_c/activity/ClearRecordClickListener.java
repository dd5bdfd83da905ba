/*
 * Discards the current recording from the dialog. It resets the read flag, page index and recorder
 * timers, stops any live recording, deletes the cached MP3, and returns the record panel and
 * buttons to their idle state before dismissing nothing else.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

import com.renlavex.raz.utils.MyEbookRecorderService;
import com.renlavex.raz.utils.Tools;

class ClearRecordClickListener implements View.OnClickListener {
	final EbookLevelCommonReadActivity activity;
	private final AlertDialog dialog;

	ClearRecordClickListener(EbookLevelCommonReadActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.isRead = false;
		activity.currentPageIndex = 0;
		activity.mp3Recorder.initRecorderTime();

		MyEbookRecorderService.mAudioTime = 0;
		MyEbookRecorderService.clearRecordTime();
		dialog.dismiss();
		activity.isTouchDisabled = false;
		// Stop the recorder only while it is live; the flag below is cleared either way.
		if (activity.isRecording) {
			activity.mp3Recorder.stop();
		}
		activity.isRecording = false;
		activity.isPaused = false;
		Tools.delOneFile(activity.cachedMp3Path);
		activity.togglePanel();
		activity.setViewClickRecord(true);
		activity.setRecordButtonState(false);
		activity.setRecordControlsVisible(false);
		activity.panelShown = false;
	}
}
