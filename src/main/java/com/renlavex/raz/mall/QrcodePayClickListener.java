package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

/**
 * The platform string "qrcode" is what the server check receives. All three payment flags are
 * cleared before the request starts.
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
        activity.wxPayFailed = false;
        activity.needRefresh = false;
        activity.adapter.checkOrderPayment(payData, "qrcode");

        dialog.dismiss();

    }
}
