/*
 * Waits two seconds, then sends message 9 with a bubble index; the handler starts bubble index + 1
 * only if it is still below wordCount.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1DelayedNextTask implements Runnable {
	final MagicGamePindu1Activity activity;
	private final int index;

	Pindu1DelayedNextTask(MagicGamePindu1Activity a, int i) {
		this.activity = a;
		this.index = i;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(9, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
