package com.renlavex.raz.activity_asia;

/**
 * Waits the given time, then sends level 2-2's message 10, which plays the stage prompt. An
 * interrupt cancels it.
 */
class VideoPlayer implements Runnable {
	final LevelAsia2_2Activity activity;
	private final long duration;

	VideoPlayer(LevelAsia2_2Activity activity, long duration) {
		this.activity = activity;
		this.duration = duration;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(this.duration);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(10));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
