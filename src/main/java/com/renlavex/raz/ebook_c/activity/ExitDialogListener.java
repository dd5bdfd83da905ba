/*
 * Handles the dialog's exit button: stops playback, clears isDialogShown, dismisses the dialog,
 * discards the recording through resetRecording and closes the activity. The dialog is dismissed
 * before finish, so it does not outlive the activity's window.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 退出按钮监听
 */
class ExitDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity + dialog */
    ExitDialogListener(EbookLevelCommonRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.stopAudio();
        activity.isDialogShown = false;
        dialog.dismiss();
        activity.resetRecording();
        activity.finish();
    }
}
