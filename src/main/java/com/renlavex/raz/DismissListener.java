/*
 * Negative-button listener for the update dialog built in VersionUpdateTask: pressing it closes
 * the dialog and starts nothing else.
 */
package com.renlavex.raz;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final VersionUpdateTask parentTask;

    DismissListener(VersionUpdateTask versionUpdateTask) {
        parentTask = versionUpdateTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
