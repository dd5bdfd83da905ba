/*
 * Fetches the coupons for the order's product ids and counts, and posts the list, which may be
 * null, to productsHandler as what 2.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.CouponList;

/**
 * 订单页面Task
 */
class CouponLoadTask implements Runnable {
	final SubmitOrderActivity activity;

	CouponLoadTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		CouponList coupons = CouponList.orderCouponList(activity.context, activity.productIds, activity.productNumTexts, "0");
		activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(2, coupons));
	}
}
