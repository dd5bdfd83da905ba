/*
 * Fetches the order for the activity's orderId and posts it, possibly null, to productsHandler as
 * what 4.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Order;

class OrderDetailTask implements Runnable {
	final SubmitOrderActivity activity;
	
	OrderDetailTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Order order = new Order().getOrderDetail(activity.context, activity.orderId);
		activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(4,  order));
	}
}
