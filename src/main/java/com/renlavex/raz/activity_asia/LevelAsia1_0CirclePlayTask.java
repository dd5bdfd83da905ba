/*
 * When run, sets the level screen's playbackReady flag before calling setCirclePlay with the
 * circle id captured at construction, so that call sees the flag set.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_0CirclePlayTask implements Runnable {
	final LevelAsia1_0Activity activity;
	private final int circleId;
	LevelAsia1_0CirclePlayTask(LevelAsia1_0Activity activity, int circleId) {
		this.activity = activity;
		this.circleId = circleId;
	}

	@Override
	public void run() {
		this.activity.playbackReady = true;
		this.activity.setCirclePlay(this.circleId);
	}
}
