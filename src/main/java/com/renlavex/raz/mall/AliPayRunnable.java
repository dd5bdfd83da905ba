/*
 * Runs the Alipay SDK payment on the thread that calls run and posts the raw result string to the
 * activity's resultHandler as message 0.
 */
package com.renlavex.raz.mall;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
    final MyOrderListActivity activity;
    private final String payInfo;

    AliPayRunnable(final MyOrderListActivity activity, final String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {

        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo, true);

        // PayResultHandler parses this string; the handler carries it back to that handler's own
        // thread.
        Message msg = activity.resultHandler.obtainMessage(0, result);
        activity.resultHandler.sendMessage(msg);

    }
}
