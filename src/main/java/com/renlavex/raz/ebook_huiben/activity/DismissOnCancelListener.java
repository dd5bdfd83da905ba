/*
 * When the dialog it is attached to is cancelled, stops the reader activity's media player and
 * resets recording, but only if recordDialogShown is set.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final EbookHuiben3DCommonActivity activity;

    DismissOnCancelListener(EbookHuiben3DCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.stopMediaPlayer();
        if (activity.recordDialogShown) {
            activity.resetRecord();
        }
    }
}
