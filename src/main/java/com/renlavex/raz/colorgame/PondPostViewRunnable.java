/*
 * Sends message code 0 carrying the given view to the pond fragment's handler, which runs
 * onCardFinished for it.
 */
package com.renlavex.raz.colorgame;

import android.view.View;

class PondPostViewRunnable implements Runnable {
	final PondAnimalsFragment owner;
	private final View view;

	PondPostViewRunnable(PondAnimalsFragment fragment,View view) {super();owner=fragment;this.view = view;}
	@Override
	public void run() {
		owner.handler.sendMessage(owner.handler.obtainMessage(0, view));
	}

}
