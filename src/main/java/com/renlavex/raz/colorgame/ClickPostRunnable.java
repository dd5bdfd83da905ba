/*
 * Runs on its own thread and sends message 0, carrying the dropped view, to the fragment's
 * handler, which calls leftClick.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

class ClickPostRunnable implements Runnable {
    final CountKittensFragment owner;
	private final View view;

	ClickPostRunnable(CountKittensFragment owner, View view) {
        this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		owner.handler.sendMessage(owner.handler.obtainMessage(0, view));
	}

}
