/*
 * Cancels ("quxiao") or confirms ("queren") one order from the list. It posts what 0 to the
 * adapter's handler with a two-element list: the returned Order and the row position boxed as an
 * Integer. An empty order id sends nothing, and any other action string sends a null Order.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Order;
import com.renlavex.raz.biz.StringBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认或取消。
 *
 */
class OrderActionTask implements Runnable {

    final OrderAdapter adapter;

    private final String orderId;

    private final String action;

    private final int position;

    OrderActionTask(OrderAdapter adapter, String orderId, String action, int position) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.action = action;
        this.position = position;
    }

    @Override
    public void run() {
        if (!StringBiz.isEmpty(orderId)) {
            Order order = null;
            if (action.equals("quxiao")) {
                order = new Order().getCancelOrder(adapter.context, orderId);
            } else if (action.equals("queren")) {
                order = new Order().getConfirmOrder(adapter.context, orderId);
            }
            List list = new ArrayList();
            list.add(order);
            // For example, confirming the row at position 3 posts [order, 3].
            list.add(position);
            adapter.handler.sendMessage(adapter.handler.obtainMessage(0, list));
        }
    }

}
