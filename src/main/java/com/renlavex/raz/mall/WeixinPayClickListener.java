/*
 * Handles the WeChat pay choice. If WeChat is installed it sets wxPayPending, clears the other two
 * flags and starts the check with platform "wxpay". A successful result then leads to startWxPay.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.MyToast;

class WeixinPayClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    private final String payData;
    private final AlertDialog dialog;

    WeixinPayClickListener(final MyOrderListActivity activity, final String payData,
                           final AlertDialog dialog) {
        this.activity = activity;
        this.payData = payData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When WeChat is not installed, the flags stay unchanged, no check starts, and only the
        // not-installed toast appears.
        if (ActivityBiz.isWeixinAvilible(activity.context)) {
            activity.wxPayPending = true;
            activity.wxPayFailed = false;
            activity.needRefresh = false;
            activity.adapter.checkOrderPayment(payData, "wxpay");
        } else {

            new MyToast().showTextToast(activity.context, "暂未安装微信，请先安装微信客户端");

        }

        // The dialog closes in both branches.
        dialog.dismiss();

    }
}
