/*
 * Waits 3.5 seconds on its own thread before posting message 0 to Game 8's handler; if
 * interrupted, nothing is posted.
 */
package com.renlavex.raz.ebook_c.activity;

// 延时后通知handler处理下一轮
class Game8TimerRunnable implements Runnable {
	final EbookLevelCGame8Activity activity;

	Game8TimerRunnable(EbookLevelCGame8Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(3500L);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
