/*
 * Closes this dialog first and only then asks the activity to show the payment dialog, so the old
 * dialog is gone before the payment choice reappears.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭当前dialog，再显示支付dialog。
 *
 */
class DismissAndRefreshListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final AlertDialog dialog;

    DismissAndRefreshListener(OrderDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showPayDialog();
    }

}
