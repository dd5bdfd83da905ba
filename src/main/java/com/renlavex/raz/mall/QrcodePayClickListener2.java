/*
 * Requests "qrcode" payment for the shown order with only qrcodePaying set, so the PayMent reply
 * opens QrcodePayActivity with its image URL. The dialog closes right after the request.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class QrcodePayClickListener2 implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final AlertDialog dialog;

    QrcodePayClickListener2(OrderDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wxPayPending = false;
        activity.qrcodePaying = true;
        activity.cmbPaying = false;
        activity.runOrderTaskWithArg(activity.orderId, "qrcode");
        dialog.dismiss();
    }

}
