/*
 * Runs on a worker thread so the exchange request stays off the UI thread.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.PaymentInterface;

/**
 * 用解锁码兑换（giftcodes/exchange），结果原样发给 uiHandler 的消息 0。
 */
class UnlockTask implements Runnable {

	final SettingsActivity activity;
	private final String unlockCode;

	UnlockTask(SettingsActivity activity, String unlockCode) {
		this.activity = activity;
		this.unlockCode = unlockCode;
	}

	@Override
	public void run() {
		// The reply is forwarded without any checks. UiHandlerCallback decides between a numeric
		// id, a message, or empty.
		String info = new PaymentInterface().unClockInfo(activity.context, unlockCode);
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, info));
	}
}
