package com.renlavex.raz.activity_asia;

/**
 * After every third right answer in level 2-2: sends message 8 after 500 ms, which plays the
 * segment that follows the round. An interrupt cancels it.
 */
class CompleteRunnable implements Runnable {
	final LevelAsia2_2Activity activity;

	CompleteRunnable(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500L);
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(8));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
