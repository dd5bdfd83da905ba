package com.renlavex.raz.activity_asia;

/**
 * After a right answer in level 2-2: waits one second, sends message 4 (the praise sound) and
 * takes answers again. An interrupt leaves answering set and skips message 4.
 */
class FeedbackRunnable implements Runnable {
	final LevelAsia2_2Activity activity;

	FeedbackRunnable(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4));
			this.activity.answering = false;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
