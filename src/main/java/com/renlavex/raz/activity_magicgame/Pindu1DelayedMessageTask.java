/*
 * Sleeps two seconds on its own thread, then sends the given message code with no argument, so
 * that step of the game runs on the main thread after a fixed delay.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1DelayedMessageTask implements Runnable {
	final MagicGamePindu1Activity activity;
	private final int messageWhat;

	Pindu1DelayedMessageTask(MagicGamePindu1Activity a, int w) {
		this.activity = a;
		this.messageWhat = w;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(messageWhat));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
