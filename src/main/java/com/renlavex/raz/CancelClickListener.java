/*
 * Click handler for a dialog's cancel button that closes the dialog and sets the activity's
 * userCancelled flag, which the other dialog cancel listeners also set.
 */
package com.renlavex.raz;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MyRecordNewActivity activity;
    private final AlertDialog dialog;

    CancelClickListener(MyRecordNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        activity.userCancelled = true;
    }

}
