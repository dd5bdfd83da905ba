/*
 * Sleeps delayMillis on the thread that runs it, then sends an empty message with messageWhat to
 * the activity's handler. An interrupt during the sleep drops the message.
 */
package com.renlavex.raz.game_star;

class GameStar11To1DelayedMessageTask implements Runnable {
	
	private final long delayMillis;
	private final int messageWhat;
	
	final GameStar11To1Activity activity;
	
	GameStar11To1DelayedMessageTask(GameStar11To1Activity activity, long delayMillis, int messageWhat) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.messageWhat = messageWhat;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
