/*
 * Plays hit.mp3, then 300 ms later da.mp3 together with message 30, which adds the score. After
 * 600 ms more it plays add_core.mp3 and sends message 28. That message resets the answer state, or
 * calls startDelayedHit(35) at the last index.
 */
package com.renlavex.raz.activity_magicgame;

class HitSoundRunnable implements Runnable {
	final MagicGamePindu7Activity activity;
	private final int index;

	HitSoundRunnable(MagicGamePindu7Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.basePath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30,
					Integer.valueOf(this.index)));
			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(28,
					Integer.valueOf(this.index)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
