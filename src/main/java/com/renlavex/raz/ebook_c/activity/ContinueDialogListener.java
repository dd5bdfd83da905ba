/*
 * Handles the dialog's continue button: stops playback, clears isDialogShown and dismisses the
 * dialog, marks the recording as not done and in progress, then asks the activity to resume or
 * start recording.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 继续录制按钮监听
 */
class ContinueDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity + dialog */
    ContinueDialogListener(EbookLevelCommonRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.stopAudio();
        activity.isDialogShown = false;
        dialog.dismiss();
        // Both flags are set before setRecordDoneState and resumeOrStartRecording run, so those
        // calls see the new state.
        activity.isRecordDone = false;
        activity.isRecording = true;
        activity.setRecordDoneState(false);
        activity.resumeOrStartRecording();
    }
}
