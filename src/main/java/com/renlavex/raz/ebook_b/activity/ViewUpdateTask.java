/*
 * Sends the dropped slot view to the fragment's handler as message 0 from a new thread, where
 * onCardDropped handles it.
 */
package com.renlavex.raz.ebook_b.activity;

import android.view.View;

class ViewUpdateTask implements Runnable {
	final YouCanGoFragment	fragment;
	private final View		view;

	ViewUpdateTask(YouCanGoFragment youCanGoFragment, View v) {
		fragment = youCanGoFragment;
		view = v;
	}

	public void run() {
		fragment.handler.sendMessage(fragment.handler.obtainMessage(0, view));
	}
}
