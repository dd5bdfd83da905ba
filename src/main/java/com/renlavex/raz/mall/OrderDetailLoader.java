/*
 * Fetches the detail of activity.selectedOrderId on the calling thread. It posts the Order, which
 * may be null, to the activity's handler as message 1.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Order;

class OrderDetailLoader implements Runnable {
    final MyOrderListActivity activity;

    OrderDetailLoader(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Order order = new Order().getOrderDetail(activity.context, activity.selectedOrderId);
        activity.handler.sendMessage(activity.handler.obtainMessage(1, order));
    }
}
