/*
 * Blocks for 2.5 seconds, so it belongs on a worker thread, then posts message 0; if interrupted,
 * no message is sent.
 */
package com.renlavex.raz.ebook_c.activity;

// 延时后通知handler处理下一轮
class Game4TimerRunnable implements Runnable {
	final EbookLevelCGame4Activity activity;

	Game4TimerRunnable(EbookLevelCGame4Activity activity) {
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
