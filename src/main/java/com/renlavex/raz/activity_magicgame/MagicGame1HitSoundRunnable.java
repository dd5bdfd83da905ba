/*
 * Plays hit.mp3, then 300 ms later da.mp3, then 600 ms later add_core.mp3, all from rootPath.
 * Message 10 with the index goes to the MagicGame1Activity handler right after da.mp3 starts.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame1HitSoundRunnable implements Runnable {
	final MagicGame1Activity activity;
	private final int index;

	MagicGame1HitSoundRunnable(MagicGame1Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		try {
			this.activity.playEffect(this.activity.rootPath + "hit.mp3");
			Thread.sleep(300L);
			this.activity.playEffect(this.activity.rootPath + "da.mp3");
			// Sent between two sleeps, so the handler's update lands about 300 ms after the hit
			// sound.
			this.activity.handler.sendMessage(this.activity.handler
					.obtainMessage(10, Integer.valueOf(this.index)));
			Thread.sleep(600L);
			this.activity.playEffect(this.activity.rootPath + "add_core.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
