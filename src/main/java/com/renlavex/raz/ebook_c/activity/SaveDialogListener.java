/*
 * Handles the dialog's save button: stops playback, clears isDialogShown, closes the dialog, then
 * sets the top title to "Saving..." and shows the progress view with its animation before
 * getPostMp3 does the saving.
 */
package com.renlavex.raz.ebook_c.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 保存按钮监听
 */
class SaveDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity + dialog */
    SaveDialogListener(EbookLevelCommonRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.stopAudio();
        activity.isDialogShown = false;
        dialog.dismiss();
        activity.setTopView("正在保存...");
        // The progress view and animation start before getPostMp3, so they are already on screen
        // while the save runs.
        activity.rlDefineProgress.setVisibility(View.VISIBLE);
        activity.startAnimationView();
        activity.getPostMp3();
    }
}
