package com.renlavex.raz.activity_magicgame;

/**
 * Posts message 11 (lailai back to its first animation) after 2000 ms.
 */
class FlyAnimationTask implements Runnable {
	final MagicGame2Activity activity;

	FlyAnimationTask(MagicGame2Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2000);
			activity.handler.sendMessage(activity.handler.obtainMessage(11));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
