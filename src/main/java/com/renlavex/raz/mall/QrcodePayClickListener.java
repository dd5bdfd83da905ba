package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * The platform string "qrcode" is what the server check receives. Only the QR flag (wxPayFailed)
 * is set before the request starts, so a successful check opens the QR screen.
 */
class QrcodePayClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    private final String payData;
    private final AlertDialog dialog;

    QrcodePayClickListener(final MyOrderListActivity activity, final String payData,
                           final AlertDialog dialog) {
        this.activity = activity;
        this.payData = payData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wxPayPending = false;
        activity.wxPayFailed = true;
        activity.needRefresh = false;
        activity.adapter.checkOrderPayment(payData, "qrcode");

        dialog.dismiss();

    }
}
