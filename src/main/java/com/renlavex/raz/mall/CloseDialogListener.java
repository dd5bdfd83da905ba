/*
 * Dismisses the captured dialog when the view is clicked, and changes nothing else.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭掉当前的dialog。
 *
 */
class CloseDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    CloseDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
