/*
 * Runs when the dialog is cancelled: dismisses the AlertDialog given at construction and sets the
 * activity's userCancelled flag, matching CancelClickListener.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final MyRecordNewActivity activity;
    private final AlertDialog dialog;

    DialogCancelListener(MyRecordNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        dialog.dismiss();
        activity.userCancelled = true;
    }

}
