/*
 * Plays a timed three-sound sequence off the UI thread. It plays hit.mp3, then da.mp3 300 ms later
 * together with message 30 carrying the index, then add_core.mp3 600 ms after that, about 900 ms
 * in all. An interrupt stops the rest of the sequence.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGame4HitSoundRunnable implements Runnable {
	final MagicGame4Activity activity;
	private final int index;

	MagicGame4HitSoundRunnable(MagicGame4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			activity.playSoundEffect(activity.rootPath + "hit.mp3");
			Thread.sleep(300);
			activity.playSoundEffect(activity.rootPath + "da.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(30,
					index));
			Thread.sleep(600);
			activity.playSoundEffect(activity.rootPath + "add_core.mp3");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
