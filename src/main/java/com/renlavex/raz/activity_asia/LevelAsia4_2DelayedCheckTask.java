/*
 * Sleeps one second, posts message 4 to play the good sound and clears answerPending, then after
 * another second plays feedback unless roundReady is set.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia4_2DelayedCheckTask implements Runnable {

	final LevelAsia4_2Activity activity;

	LevelAsia4_2DelayedCheckTask(LevelAsia4_2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
			activity.answerPending = false;
			Thread.sleep(1000L);
			// roundReady is read a full second after the sound, so a round that became ready in
			// the meantime gets no feedback here.
			if (!activity.roundReady) {
				activity.playFeedbackSound();
			}
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
