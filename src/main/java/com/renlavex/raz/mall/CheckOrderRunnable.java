/*
 * Asks the server to check an order for one payment platform on the calling thread. It posts the
 * resulting PayMent to the adapter's handler as message 1, where the activity's flags pick the
 * payment flow.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.PayMent;
import com.renlavex.raz.biz.StringBiz;

class CheckOrderRunnable implements Runnable {
    final OrderAdapter adapter;
    private final String orderId;
    private final String platform;

    CheckOrderRunnable(final OrderAdapter adapter, final String orderId, final String platform) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.platform = platform;
    }

    @Override
    public void run() {

        // An empty order id posts nothing, so no payment flow starts and no message is shown.
        if (!StringBiz.isEmpty(orderId)) {

            System.out.println("------platform------:"+platform);
            PayMent payMent = new PayMent().checkOrder(adapter.context, orderId, platform);

            adapter.handler.sendMessage(adapter.handler.obtainMessage(1, payMent));

        }
    }
}
