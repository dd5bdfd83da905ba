/*
 * On dialog cancel, stops audio and resets the recording only while isDialogShown is still true;
 * the button listeners in this package clear that flag before they dismiss.
 */
package com.renlavex.raz.ebook_c.activity;

import android.content.DialogInterface;

/**
 * 对话框取消监听
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final EbookLevelCommonRecordActivity activity;
    /** 构造 — 注入 activity */
    DialogCancelListener(EbookLevelCommonRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.stopAudio();
        if (activity.isDialogShown == true) {
            activity.resetRecording();
        }
    }
}
