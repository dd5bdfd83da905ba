/*
 * When run, marks the activity as playing and then starts its circle play at the stored index.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_0CirclePlayTask implements Runnable {
	final LevelEurope1_0Activity activity;

	LevelEurope1_0CirclePlayTask(LevelEurope1_0Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	private final int index;

	public void run() {
		activity.playing = true;
		activity.setCirclePlay(index);
	}
}
