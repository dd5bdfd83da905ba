/*
 * Back-key handler for a dialog that dismisses the stored AlertDialog and sets userCancelled, like
 * the other cancel listeners.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

    final MyRecordNewActivity activity;
    private final AlertDialog dialog;

    DialogKeyListener(MyRecordNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A repeat count of 0 limits this to the first key-down, so holding Back does not
            // repeat it.
            if (event.getRepeatCount() == 0) {
                this.dialog.dismiss();
                activity.userCancelled = true;
            }

        }
        // Returning false leaves the key unconsumed, so the dialog's default Back handling still
        // runs.
        return false;
    }

}
