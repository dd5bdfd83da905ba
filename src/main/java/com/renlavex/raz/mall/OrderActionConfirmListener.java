package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * 执行订单操作请求的listener。
 *
 */
class OrderActionConfirmListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final String orderId;

    private final AlertDialog dialog;

    OrderActionConfirmListener(OrderDetailsActivity activity, String orderId, AlertDialog dialog) {
        this.activity = activity;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs the action captured when the dialog was built ("quxiao" or "queren") on the shown
        // order, then closes the dialog.
        activity.runOrderTask(orderId);
        dialog.dismiss();
    }

}
