/*
 * Handles the CMB choice. It sets only needRefresh among the three flags and starts the check with
 * platform "cmbpay". A successful result then opens WebViewCmbActivity, and OrderListHandler later
 * records a CmbPay statistic.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

class CmbPayClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    private final String payData;
    private final AlertDialog dialog;

    CmbPayClickListener(final MyOrderListActivity activity, final String payData,
                        final AlertDialog dialog) {
        this.activity = activity;
        this.payData = payData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.wxPayPending = false;
        activity.wxPayFailed = false;
        activity.needRefresh = true;
        activity.adapter.checkOrderPayment(payData, "cmbpay");

        dialog.dismiss();

    }
}
