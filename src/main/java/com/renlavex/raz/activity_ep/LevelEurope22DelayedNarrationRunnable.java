/*
 * Waits 500 ms on its own thread, then calls replayNarration on the activity from that same
 * thread. An interrupt skips the replay.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22DelayedNarrationRunnable implements Runnable {

	final LevelEurope2_2Activity activity;

	LevelEurope22DelayedNarrationRunnable(LevelEurope2_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.replayNarration();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
