package com.renlavex.raz.activity_asia;

/**
 * Sets videoReady before setCirclePlay, so that call sees it true.
 */
class LevelAsia5_0CirclePlayTask implements Runnable {

	final LevelAsia5_0Activity activity;
	private final int circleIndex;

	LevelAsia5_0CirclePlayTask(LevelAsia5_0Activity levelasia5_0activity, int i) {
		super();
		activity = levelasia5_0activity;
		circleIndex = i;
	}

	@Override
	public void run() {
		activity.videoReady = true;
		activity.setCirclePlay(circleIndex);
	}
}
