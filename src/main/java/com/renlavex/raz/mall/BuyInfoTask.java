/*
 * Requests buy info for the activity's context. The returned object is dropped and no message is
 * posted.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoTask implements Runnable {
	final SubmitOrderActivity activity;
	
	BuyInfoTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		new BuyInfo().getBuyInfo(activity.context);
	}
}
