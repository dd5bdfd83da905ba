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
        // The order action is requested before the dialog closes, for the order id captured when
        // the dialog was built.
        activity.handleOrderAction(orderId);
        dialog.dismiss();
    }

}
