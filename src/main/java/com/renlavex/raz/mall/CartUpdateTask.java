/*
 * Sends an encoded product string to the cart update call. Nothing is posted back, so callers get
 * neither a result nor an error.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.ShoppingCart;

class CartUpdateTask implements Runnable {
	final SubmitOrderActivity activity;
	private final String data;
	
	CartUpdateTask(SubmitOrderActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}
	@Override
	public void run() {
		new ShoppingCart().updateToCart(activity.context, data);
	}
}
