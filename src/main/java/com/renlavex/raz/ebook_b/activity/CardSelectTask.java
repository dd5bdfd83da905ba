/*
 * Runs on a worker thread and hands a matched card and its position to the fragment's handler as
 * message 1, packed as an object array.
 */
package com.renlavex.raz.ebook_b.activity;

import android.widget.ImageView;

class CardSelectTask implements Runnable {
	final YouCanGoFragment	fragment;
	private final ImageView	cardView;
	private final int		index;

	CardSelectTask(YouCanGoFragment youCanGoFragment, ImageView card, int key) {
		fragment = youCanGoFragment;
		cardView = card;
		index = key;
	}

	public void run() {
		Object[] array = { cardView, index };
		fragment.handler.sendMessage(fragment.handler.obtainMessage(1, array));
	}
}
