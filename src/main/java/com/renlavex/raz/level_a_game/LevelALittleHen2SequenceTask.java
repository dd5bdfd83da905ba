/*
 * Plays the closing sequence on a timer. After 600 ms it posts code 2 for the sound, 1000 ms later
 * code 3 for the good screen, and 2500 ms after that code 1 to finish: 4100 ms in all.
 */
package com.renlavex.raz.level_a_game;

class LevelALittleHen2SequenceTask implements Runnable {
	final  LevelALittleHen2Activity activity;
	LevelALittleHen2SequenceTask(final LevelALittleHen2Activity activity) {this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(600);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
			Thread.sleep(2500);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
