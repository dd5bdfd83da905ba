/*
 * Button listener that only dismisses the dialog it was built with; no other state changes.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭当前dialog。
 *
 */
class CancelDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
