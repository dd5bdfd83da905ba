/*
 * Delays any message code by two seconds off the UI thread, then sends it with no argument to the
 * second game activity's handler.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu2DelayedMessageTask implements Runnable {
	final MagicGamePindu2Activity activity;
	private final int messageWhat;

	Pindu2DelayedMessageTask(MagicGamePindu2Activity a, int w) {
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
