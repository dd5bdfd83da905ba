package com.renlavex.raz.mall;

import android.view.View;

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
			activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(1));
		} else {
			activity.rlDefineProgress.setVisibility(View.GONE);
		}
	}
}
