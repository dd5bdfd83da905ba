/*
 * Starts an Alipay payment from the pay-method dialog. It clears all three alternative-payment
 * flags so a PayMent reply falls through to the Alipay branch of OrderDetailsHandler, then
 * requests the "alipay" pay type and closes the dialog.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class AlipayClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final AlertDialog dialog;

    AlipayClickListener(OrderDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wxPayPending = false;
        activity.qrcodePaying = false;
        activity.cmbPaying = false;
        activity.runOrderTaskWithArg(activity.orderId, "alipay");
        dialog.dismiss();
    }

}
