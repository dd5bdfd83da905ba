/*
 * Sleeps on its own thread for the given delay, then sends a message with the stored code to the
 * scene fragment's handler; an interrupt prints the trace and skips the send.
 */
package com.renlavex.raz.colorgame;

class DelayedMessageRunnable implements Runnable {
	final SceneOneFragment owner;
	private final long delayMillis;
	private final int what;

	DelayedMessageRunnable(SceneOneFragment fragment,long delayMillis, int what) {
		super();
		owner=fragment;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			owner.handler.sendMessage(owner.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
