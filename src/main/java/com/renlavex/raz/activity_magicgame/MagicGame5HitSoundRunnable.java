/*
 * Plays a timed three-sound sequence off the UI thread. It plays hit.mp3, then da.mp3 300 ms later
 * along with message 30 carrying the index, then add_core.mp3 600 ms after that. An interrupt
 * stops the rest of the sequence.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame5HitSoundRunnable implements Runnable {
	final MagicGame5Activity activity;
	private final int index;

	MagicGame5HitSoundRunnable(MagicGame5Activity activity, int index) {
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
					index));
			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
