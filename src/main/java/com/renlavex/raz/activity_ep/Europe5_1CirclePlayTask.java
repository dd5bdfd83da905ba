package com.renlavex.raz.activity_ep;

/**
 * Sets circlePlaying, then loops the segment for the captured click count.
 */
class Europe5_1CirclePlayTask implements Runnable {
	final LevelEurope5_1Activity activity;
	private final int clickCount;

	Europe5_1CirclePlayTask(LevelEurope5_1Activity owner, int clicks) {
		activity = owner;
		clickCount = clicks;
	}

	@Override
	public void run() {
		activity.circlePlaying = true;
		activity.setCirclePlay(clickCount);
	}
}
