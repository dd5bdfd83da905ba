/*
 * Plays the same timed hit sequence as the advance task, with no word sound: hit, 300 ms, da and
 * message 30, 600 ms, score sound. It then sends message 28, so the handler resets for the next
 * question or schedules the win.
 */
package com.renlavex.raz.activity_magicgame;

class MagicGamePindu4HitSoundTask implements Runnable {

	final MagicGamePindu4Activity activity;
	private final int index;

	MagicGamePindu4HitSoundTask(final MagicGamePindu4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.basePath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30, index));

			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");

			activity.handler.sendMessage(activity.handler.obtainMessage(28, index));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
