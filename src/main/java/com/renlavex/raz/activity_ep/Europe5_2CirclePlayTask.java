/*
 * Sets isPlay, then starts looped playback for the click count captured when this task was
 * created.
 */
package com.renlavex.raz.activity_ep;

class Europe5_2CirclePlayTask implements Runnable {
	final LevelEurope5_2Activity activity;
	private final int clickCount;

	Europe5_2CirclePlayTask(LevelEurope5_2Activity owner, int clicks) {
		activity = owner;
		clickCount = clicks;
	}

	@Override
	public void run() {
		activity.isPlay = true;
		activity.setCirclePlay(clickCount);
	}
}
