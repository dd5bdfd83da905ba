/*
 * Waits 2.8 seconds on the calling thread. It then posts message 2 with true once goodNum reaches
 * 10, or message 1, which makes the handler load the next question.
 */
package com.renlavex.raz.game_star;

class GameStar9To2CheckResultRunnable implements Runnable {
	private final GameStar9To2Activity activity;

	GameStar9To2CheckResultRunnable(GameStar9To2Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2800);
			if (activity.goodNum >= 10) {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(2, true));
			} else {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(1));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
