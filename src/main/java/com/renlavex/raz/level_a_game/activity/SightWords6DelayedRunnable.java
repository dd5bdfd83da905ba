/*
 * Started by the sight-words 6 handler, it reaches the activity through that handler's field. It
 * captures wrongCount, waits 2 s, and sends message 3 only if no new wrong answer was counted
 * meanwhile.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords6DelayedRunnable implements Runnable {
	final SightWords6Handler handler;

	SightWords6DelayedRunnable(SightWords6Handler handler) {
		this.handler = handler;
	}
	@Override
	public void run() {
		int idx = handler.activity.wrongCount;
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (idx == handler.activity.wrongCount)
			handler.activity.handler.sendMessage(handler.activity.handler
					.obtainMessage(3));
	}
}
