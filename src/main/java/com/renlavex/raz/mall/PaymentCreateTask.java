package com.renlavex.raz.mall;

import com.renlavex.raz.base.PayMent;

class PaymentCreateTask implements Runnable {
	final SubmitOrderActivity activity;
	
	PaymentCreateTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		System.out.println("---------platform------->"+activity.payMethod);
		if (activity.products != null && activity.products.size() > 0) {
			activity.payment = new PayMent().paymentCreateOrder(activity.context, activity.productIds, activity.productNumTexts, activity.addressId, activity.couponId, activity.payMethod);
		}
		// With no products no order was made, payment is still null and the handler only hides the
		// overlay, on the main thread.
		activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(1));
	}
}
