/*
 * Runs an Alipay payment for an order string and forwards the raw result string to orderHandler as
 * what 0, the code PayResultHandler2 parses.
 */
package com.renlavex.raz.mall;

import com.alipay.sdk.app.PayTask;

class AlipayTask2 implements Runnable {
	final SubmitOrderActivity activity;
	private final String orderInfo;

	AlipayTask2(SubmitOrderActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	public void run() {
		// 构造PayTask 对象
		PayTask aliPay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = aliPay.pay(orderInfo, true);

		activity.orderHandler.sendMessage(activity.orderHandler.obtainMessage(0, result));
	}
}
