/*
 * Posts three consecutive codes to LevelAmerica4_2Activity's handler, what, what+1 and what+2,
 * each after a further delay. With what 12 and delay 1000 it sends 12 at about 1 s, 13 at 2 s and
 * 14 at 3 s.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica42TripleMessageRunnable implements Runnable {
	final LevelAmerica4_2Activity activity;
	private final long delay;
	private final int what;

	LevelAmerica42TripleMessageRunnable(LevelAmerica4_2Activity activity, long delay, int what) {
		this.activity=activity;
		this.delay=delay;
		this.what=what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(what));
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(what+1));
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(what+2));
		} catch (InterruptedException e) {
			// An interrupt skips the remaining codes, so the last step may never arrive.
			e.printStackTrace();
		}
	}

}
