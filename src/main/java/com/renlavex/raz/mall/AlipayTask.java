/*
 * Runs the Alipay SDK PayTask, which blocks until the payment flow ends, then posts the raw result
 * string as what 0 to refreshHandler, the shape that AlipayResultHandler case 0 parses.
 */
package com.renlavex.raz.mall;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

    final OrderDetailsActivity activity;

    private final String payInfo;

    AlipayTask(OrderDetailsActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo, true);
        activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage(0, result));
    }
}
