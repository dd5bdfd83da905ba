/*
 * Sleeps 2 s on a worker thread, then queues what on uiHandler, so the message is handled on that
 * handler's thread. If the sleep is interrupted, the message is never sent.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * Posts the given message after 2000 ms.
 */
class StageTask implements Runnable {
	final MagicGame3Activity activity;
	private final int what;

	StageTask(MagicGame3Activity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
