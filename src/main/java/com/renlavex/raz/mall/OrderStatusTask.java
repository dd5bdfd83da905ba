/*
 * Cancels or confirms the order shown on the detail page and posts the returned Order as what 0 to
 * payHandler, which redraws the page. Nothing is sent when orderId is empty. An action other than
 * "quxiao" or "queren" posts null, which the handler ignores.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Order;
import com.renlavex.raz.biz.StringBiz;

/**
 * 订单取消或者订单确认。
 *
 */
class OrderStatusTask implements Runnable {

    final OrderDetailsActivity activity;

    private final String action;

    OrderStatusTask(OrderDetailsActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (!StringBiz.isEmpty(activity.orderId)) {
            Order order = null;
            if (action.equals("quxiao")) {
                order = new Order().getCancelOrder(activity.context, activity.orderId);
            } else if (action.equals("queren")) {
                order = new Order().getConfirmOrder(activity.context, activity.orderId);
            }
            activity.payHandler.sendMessage(activity.payHandler.obtainMessage(0, order));
        }
    }

}
