/*
 * Sleeps delayMillis on the thread that runs it, then sends messageWhat with argValue boxed as an
 * Integer in msg.obj. The payload is sent for any value, including zero or negative ones. An
 * interrupt drops the message.
 */
package com.renlavex.raz.game_star;

class GameStar11To1DelayedArgMessageTask implements Runnable {
	
	private final long delayMillis;
	private final int messageWhat;
	private final int argValue;
	
	final GameStar11To1Activity activity;
	
	GameStar11To1DelayedArgMessageTask(GameStar11To1Activity activity, long delayMillis, int messageWhat, int argValue) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.messageWhat = messageWhat;
		this.argValue = argValue;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat, Integer.valueOf(argValue)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
