/*
 * Waits one second and queues message 4, the good sound in LevelAmerica32Handler. It then clears
 * answerLocked and blocks one more second without sending anything.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica32FlashDelayRunnable implements Runnable {
	LevelAmerica32FlashDelayRunnable(LevelAmerica3_2Activity activity){
		this.activity=activity;
	}

	final LevelAmerica3_2Activity activity;
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(4));
			// answerLocked is cleared as soon as message 4 is queued, before the handler has
			// played the sound.
			activity.answerLocked=false;
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
