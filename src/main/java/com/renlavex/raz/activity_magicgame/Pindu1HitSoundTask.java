/*
 * Plays hit.mp3, then da.mp3 300 ms later with message 10 to add 10 points, then add_core.mp3
 * after 600 ms. It finishes with message 28, which resets for the next word or, after the last
 * word, schedules the win screen.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu1HitSoundTask implements Runnable {
	final MagicGamePindu1Activity activity;
	private final int index;

	Pindu1HitSoundTask(MagicGamePindu1Activity a, int i) {
		this.activity = a;
		this.index = i;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(activity.rootPath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.rootPath + "da.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(10, index));
			Thread.sleep(600);
			activity.playEffect(activity.rootPath + "add_core.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(28, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
