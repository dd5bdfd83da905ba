/*
 * Waits before posting message 0, with the delay chosen by round: rounds 4 to 6 wait 1.5 seconds
 * and all others wait 3.5. For example, round 5 waits 1.5 s and round 7 waits 3.5 s.
 */
package com.renlavex.raz.ebook_c.activity;

// 延时后通知handler处理下一轮
class Game9TimerRunnable implements Runnable {
	final EbookLevelCGame9Activity activity;

	Game9TimerRunnable(EbookLevelCGame9Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if (activity.round > 3 && activity.round < 7) {
				Thread.sleep(1500L);

			} else {
				Thread.sleep(3500L);

			}
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
