package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.base.ShoppingCart;

/**
 * Adds the product to the shopping cart off the UI thread and hands the context and the reply to
 * MallBiz's handler as message 0.
 */
class FlightChessVoiceCompletionListener implements Runnable {
	private final MallBiz mallBiz;
	private final Context context;
	private final String pid;

	FlightChessVoiceCompletionListener(MallBiz mallBiz, Context context, String pid) {
		this.mallBiz = mallBiz;
		this.context = context;
		this.pid = pid;
	}

	@Override
	public void run() {
		ShoppingCart cart = new ShoppingCart().addToCart(context, pid);
		mallBiz.handler.sendMessage(mallBiz.handler.obtainMessage(0, new Object[] { context, cart }));
	}
}
