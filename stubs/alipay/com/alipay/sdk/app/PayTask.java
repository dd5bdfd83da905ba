// Stand-in for the Alipay SDK's PayTask: pays an order string; here nothing is paid unless a test's own call says so.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * There is no Alipay here. pay() answers in Alipay's
 * "resultStatus={..};memo={..};result={..}" form with 6001 (the payment was not made).
 * Only a test's own call to {@link #setNextPayPaidForTest(boolean)} makes the next answer 9000.
 */
public class PayTask {

	private static final String TAG = "PayTask";

	private static boolean nextPayPaid = false;

	public PayTask(Activity activity) {
	}

	/** Test hook: the next pay() answers paid (once). Never called by the app. */
	public static synchronized void setNextPayPaidForTest(boolean paid) {
		nextPayPaid = paid;
	}

	private static synchronized boolean takePaid() {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		return paid;
	}

	public String pay(String orderInfo, boolean showLoading) {
		Log.d(TAG, "pay: " + orderInfo);
		if (takePaid()) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
