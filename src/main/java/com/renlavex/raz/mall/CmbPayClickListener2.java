/*
 * Chooses "cmbpay" for the shown order with only cmbPaying set. When the PayMent reply arrives,
 * OrderDetailsHandler stores its trade number as the order id and opens WebViewCmbActivity. The
 * dialog closes after the request is made.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class CmbPayClickListener2 implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final AlertDialog dialog;

    CmbPayClickListener2(OrderDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 一网通支付。
     */
    @Override
    public void onClick(View v) {
        activity.wxPayPending = false;
        activity.qrcodePaying = false;
        activity.cmbPaying = true;
        activity.runOrderTaskWithArg(activity.orderId, "cmbpay");
        dialog.dismiss();
    }

}
