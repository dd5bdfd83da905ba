/*
 * Sleeps 3 seconds, which blocks, so it belongs on a worker thread, then posts message 0 to Game
 * 6's handler; an interrupt posts nothing.
 */
package com.renlavex.raz.ebook_c.activity;

// 延时后通知handler处理下一轮
class Game6TimerRunnable implements Runnable {
	final EbookLevelCGame6Activity activity;

	Game6TimerRunnable(EbookLevelCGame6Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(3000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
