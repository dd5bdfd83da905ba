/*
 * Dialog button listener that dismisses its dialog whichever button was pressed, and does nothing
 * more.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

/**
 * Handles the dialog cancel click.
 */
class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final SettingsNewActivity activity;

    CancelDialogClickListener(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
