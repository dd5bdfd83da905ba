package com.renlavex.raz.activity_asia;

/**
 * Polls level 2-2's video for one segment on a worker thread.
 */
class ToastRunnable implements Runnable {
	final LevelAsia2_2Activity activity;
	private final int token;

	ToastRunnable(LevelAsia2_2Activity activity, int token) {
		this.activity = activity;
		this.token = token;
	}

	@Override
	public void run() {
		// segmentActive is set before setCirclePlay, so that call already sees it as true.
		this.activity.segmentActive = true;
		this.activity.setCirclePlay(this.token);
	}
}
