/*
 * Adds the activity's current product to the cart and hands the resulting ShoppingCart, which may
 * be null, to the activity's handler as what 0.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.base.ShoppingCart;

class AddToCartTask implements Runnable {
	final MallDetailActivity activity;
	
	AddToCartTask(MallDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ShoppingCart cart = new ShoppingCart().addToCart(activity.context, activity.productId);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, cart));
	}
}
