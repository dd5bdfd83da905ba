/*
 * Paces a MagicGame2 question on a worker thread: the first run waits 6.2 s in all (5.2 s of
 * narration plus 1 s), and later runs wait 1 s.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Plays the narration once (ConstantMagicGame.haveWarning), then the word sound.
 */
class BackgroundTask implements Runnable {
	final MagicGame2Activity activity;

	BackgroundTask(MagicGame2Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if (!ConstantMagicGame.haveWarning) {
				activity.playEffect(activity.basePath + "pangbai_game_1.mp3");
				// The flag is set before the sleep, so it stays set even if the wait is
				// interrupted.
				ConstantMagicGame.haveWarning = true;
				Thread.sleep(5200);
			}
			Thread.sleep(1000);
			activity.playWordSound();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
