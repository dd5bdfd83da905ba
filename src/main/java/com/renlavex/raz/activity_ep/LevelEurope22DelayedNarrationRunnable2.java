/*
 * Sleeps for the given number of milliseconds, then calls replayNarration on the activity from
 * this thread. A negative time makes Thread.sleep throw IllegalArgumentException, and an interrupt
 * skips the replay.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope22DelayedNarrationRunnable2 implements Runnable {

	final LevelEurope2_2Activity activity;
	private final long time;

	LevelEurope22DelayedNarrationRunnable2(LevelEurope2_2Activity activity, long time) {
		super();
		this.activity = activity;
		this.time = time;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(time);
			activity.replayNarration();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
