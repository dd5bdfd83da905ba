/*
 * Loads one page of orders for the activity's pageIndex and orderStatus on the calling thread. It
 * posts the OrderList, which may be null, to the activity's handler as message 0.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.OrderList;

class OrderListLoader implements Runnable {
    final MyOrderListActivity activity;

    OrderListLoader(final MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderList orderList = new OrderList().getOrderList(activity.context, activity.pageIndex,
                activity.orderStatus);

        activity.handler.sendMessage(activity.handler.obtainMessage(0, orderList));

    }
}
