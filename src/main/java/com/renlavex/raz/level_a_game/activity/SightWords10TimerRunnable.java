/*
 * Background timer for the sight-words 10 activity. It records shownCount, clears clicked after
 * 800 ms, and after 3 s in all sends message 0 with that count.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords10TimerRunnable implements Runnable {
	final LevelASightWords10Activity activity;

	SightWords10TimerRunnable(
			LevelASightWords10Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int idx = activity.shownCount;

		try {
			Thread.sleep(800L);
			activity.clicked = false;
			Thread.sleep(2200L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A stale timer sends nothing: captured 2 but now 3 means another item was shown
		// meanwhile.
		if (idx == activity.shownCount)
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(
									0,
									idx));
	}
}
