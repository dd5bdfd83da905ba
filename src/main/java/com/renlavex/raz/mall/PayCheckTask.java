/*
 * Calls PayMent.checkOrder to get payment data for the given pay type, then posts the PayMent as
 * what 1 to payHandler, where the activity's pay flags choose how to pay. An empty order id sends
 * nothing.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.biz.StringBiz;

/**
 * 检查订单，获取支付信息。
 *
 */
class PayCheckTask implements Runnable {

    final OrderDetailsActivity activity;

    private final String orderId;

    private final String payType;

    PayCheckTask(OrderDetailsActivity activity, String orderId, String payType) {
        this.activity = activity;
        this.orderId = orderId;
        this.payType = payType;
    }

    @Override
    public void run() {
        if (!StringBiz.isEmpty(orderId)) {
            PayMent payMent = new PayMent().checkOrder(activity.context, orderId, payType);
            activity.payHandler.sendMessage(activity.payHandler.obtainMessage(1, payMent));
        }
    }

}
