/*
 * Plays hit.mp3, then da.mp3 300 ms later with message 10 to add 10 points, then add_core.mp3
 * after 600 ms, and finally sends message 28 so the handler moves to the next word or schedules
 * the win.
 */
package com.renlavex.raz.activity_magicgame;

class Pindu2HitSoundTask implements Runnable {
	final MagicGamePindu2Activity activity;
	private final int index;

	Pindu2HitSoundTask(MagicGamePindu2Activity a, int i) {
		this.activity = a;
		this.index = i;
	}

	@Override
	public void run() {
		try {
			activity.playSound(activity.bgPath + "hit.mp3");
			Thread.sleep(300);
			activity.playSound(activity.bgPath + "da.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(10, index));
			Thread.sleep(600);
			activity.playSound(activity.bgPath + "add_core.mp3");
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(28, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
