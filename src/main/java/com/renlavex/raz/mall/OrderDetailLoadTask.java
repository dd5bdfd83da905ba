/*
 * Fetches the full order for activity.orderId and posts it as what 0 to payHandler.
 * OrderDetailsHandler stores that Order and redraws the page unless it carries an error message.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Order;

/**
 * 加载订单详情，并显示。
 *
 */
class OrderDetailLoadTask implements Runnable {

    final OrderDetailsActivity activity;

    OrderDetailLoadTask(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Order getOrder = new Order().getOrderDetail(activity.context, activity.orderId);
        activity.payHandler.sendMessage(activity.payHandler.obtainMessage(0,
                getOrder));
    }

}
