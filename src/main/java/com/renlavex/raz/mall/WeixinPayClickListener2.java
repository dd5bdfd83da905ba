/*
 * Requests "wxpay" for the shown order only when the Weixin client is installed, setting
 * wxPayPending alone so the PayMent reply starts Weixin pay. Without the client it shows an
 * install prompt and leaves the flags unchanged. The dialog closes in both cases.
 */
package com.renlavex.raz.mall;

import android.app.AlertDialog;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.utils.MyToast;

class WeixinPayClickListener2 implements View.OnClickListener {

    final OrderDetailsActivity activity;

    private final AlertDialog dialog;

    WeixinPayClickListener2(OrderDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ActivityBiz.isWeixinAvilible(activity.context)) {
            activity.wxPayPending = true;
            activity.qrcodePaying = false;
            activity.cmbPaying = false;
            activity.runOrderTaskWithArg(activity.orderId, "wxpay");
        } else {
            new MyToast().showTextToast(activity.context, "暂未安装微信，请先安装微信客户端");
        }
        dialog.dismiss();
    }

}
