/*
 * Dialog button listener for the planet-selection screen that dismisses the dialog on any button
 * and does nothing more.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

/**
 * Handles the dialog dismiss click.
 */
class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final PlanetSelNewActivity activity;

    DismissDialogClickListener(PlanetSelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
