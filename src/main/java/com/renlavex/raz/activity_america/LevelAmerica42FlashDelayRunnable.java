/*
 * Waits one second and queues message 4, the good sound in LevelAmerica42Handler. It then clears
 * answered and blocks another second without sending more.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica42FlashDelayRunnable implements Runnable {
	LevelAmerica42FlashDelayRunnable(LevelAmerica4_2Activity activity){
		this.activity=activity;
	}

	final LevelAmerica4_2Activity activity;
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(4));
			// answered is cleared as soon as message 4 is queued, before the handler plays the
			// sound.
			activity.answered=false;
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
