/*
 * Fetches the return bonus and stores it in the activity's receiver field before sending message
 * 0, so PopUpDialogHandler reads the new value.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.Receiver;

class ReturnBonusFetchTask implements Runnable {

	final PopUpDialogActivity activity;

	ReturnBonusFetchTask(PopUpDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.receiver = new Receiver().getReturnBonus(activity.context);
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}

}
