/*
 * Background timer for the sight-words 1 activity: it captures answeredCount and clears busy after
 * 500 ms. After 3 s in all it sends message 0 with that count, unless another answer was counted.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords1TimerRunnable implements Runnable {
	final LevelASightWords1Activity activity;

	SightWords1TimerRunnable(LevelASightWords1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int idx = activity.answeredCount;

		try {
			Thread.sleep(500L);
			activity.busy = false;
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (idx == activity.answeredCount)
			activity.handler.sendMessage(activity.handler
					.obtainMessage(0, idx));
	}
}
