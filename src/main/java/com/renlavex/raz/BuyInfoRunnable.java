/*
 * Loads purchase information in the background, then sends message 0, with no payload, to the
 * video-class activity's handler so it can react.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoRunnable implements Runnable {

	final MyVideoClassActivity activity;
	
	BuyInfoRunnable(MyVideoClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 获取购买信息
		BuyInfo buyInfo = new BuyInfo();
		buyInfo.getBuyInfo(activity.context);

		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
