/*
 * Sleeps 2 s on a worker thread, then queues what on the activity's handler. For example, 13
 * followed by 14 puts 2 s gaps into the failure ending.
 */
package com.renlavex.raz.activity_magicgame;

/**
 * Posts the given message after 2000 ms.
 */
class TaskThread implements Runnable {
	final MagicGame2Activity activity;
	private final int what;

	TaskThread(MagicGame2Activity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
