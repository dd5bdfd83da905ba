/*
 * Blocks for 2.5 seconds, so it belongs on a worker thread, then posts message 0 to Game 7's
 * handler; an interrupt posts nothing.
 */
package com.renlavex.raz.ebook_c.activity;

// 延时后通知handler处理下一轮
class Game7TimerRunnable implements Runnable {
	final EbookLevelCGame7Activity activity;

	Game7TimerRunnable(EbookLevelCGame7Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2500L);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
