/*
 * The BuyInfo request finishes first. Only then is message 3 sent, so the button refresh runs
 * after the request has returned.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.BuyInfo;

/**
 * 从服务器取购买信息存到本地，再用消息3刷新进阶按钮
 */
class PurchaseQueryTask implements Runnable {

	final WorldMapActivity activity;

	PurchaseQueryTask(WorldMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new BuyInfo().getBuyInfo(activity.appContext);
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(3));
	}
}
