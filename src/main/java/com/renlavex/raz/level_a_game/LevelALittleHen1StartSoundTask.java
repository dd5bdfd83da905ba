/*
 * Waits 500 ms, then posts code 0 so the handler plays the problem sound; an interrupt during the
 * wait skips the sound.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen1StartSoundTask implements Runnable {
	final  LevelALittleHen1Activity activity;
	LevelALittleHen1StartSoundTask(final LevelALittleHen1Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
