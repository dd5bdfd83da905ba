/*
 * Handles the Alipay choice in the pay dialog. It clears all three payment-mode flags, starts the
 * server check for the order, then closes the dialog.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class AliPayClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    private final String payData;
    private final AlertDialog dialog;

    AliPayClickListener(final MyOrderListActivity activity, final String payData,
                        final AlertDialog dialog) {
        this.activity = activity;
        this.payData = payData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With all three flags false, OrderAdapterHandler's success branch falls through to
        // startAlipay.
        activity.wxPayPending = false;
        activity.wxPayFailed = false;
        activity.needRefresh = false;
        activity.adapter.checkOrderPayment(payData, "alipay");

        dialog.dismiss();

    }
}
