/*
 * Loads the saved address into selectedAddress, then posts what 0. The field is written before the
 * send so that the handler can read it.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.Address;

class AddressLoadTask implements Runnable {
	final SubmitOrderActivity activity;

	AddressLoadTask(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.selectedAddress = new Address().getAddress(activity.context);

		activity.productsHandler.sendMessage(activity.productsHandler.obtainMessage(0));
	}
}
