/*
 * Marks the segment as active, then starts looped playback for the click count captured when this
 * task was built.
 */
package com.renlavex.raz.activity_ep;

class Europe5_0CirclePlayTask implements Runnable {
	final LevelEurope5_0Activity activity;
	private final int clickCount;

	Europe5_0CirclePlayTask(LevelEurope5_0Activity owner, int clicks) {
		activity = owner;
		clickCount = clicks;
	}

	@Override
	public void run() {
		activity.segmentActive = true;
		activity.setCirclePlay(clickCount);
	}
}
