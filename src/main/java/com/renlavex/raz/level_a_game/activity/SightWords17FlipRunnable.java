/*
 * Background delay for the sight-words 17 activity: it clears waitingForNext after 300 ms, and
 * after 2.6 s in all sends message 0 with correctCount, but only when that count is 5.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords17FlipRunnable implements Runnable {

	final LevelASightWords17Activity activity;

	SightWords17FlipRunnable(LevelASightWords17Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300L);
			activity.waitingForNext = false;
			Thread.sleep(2300L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (activity.correctCount == 5)
			activity.handler.sendMessage(activity.handler
					.obtainMessage(0, activity.correctCount));
	}
}
