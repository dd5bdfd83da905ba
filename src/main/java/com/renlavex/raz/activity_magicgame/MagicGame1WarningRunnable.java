package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Background warning sound.
 * Plays pangbai_game_1.mp3 only the first time, then waits a second
 * and plays the word sound.
 */
class MagicGame1WarningRunnable implements Runnable {
	final MagicGame1Activity activity;

	MagicGame1WarningRunnable(MagicGame1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// haveWarning is a static flag, so the narration plays once per process, not once per
			// activity.
			if (!ConstantMagicGame.haveWarning) {
				activity.playEffect(activity.rootPath + "pangbai_game_1.mp3");
				ConstantMagicGame.haveWarning = true;
				// The 5200 ms here plus the 1000 ms below delay the word sound 6.2 s after the
				// narration starts.
				Thread.sleep(5200L);
			}
			Thread.sleep(1000L);
			activity.playWordSound();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
