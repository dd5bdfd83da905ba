/*
 * Paces a MagicGame3 round on a worker thread: the first run waits 6.2 s in all (5.2 s of
 * narration plus 1 s), and later runs wait 1 s.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Plays the narration once (ConstantMagicGame.haveWarning), then the round's word sound.
 */
class RoundTask implements Runnable {
	final MagicGame3Activity activity;

	RoundTask(MagicGame3Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			if (!ConstantMagicGame.haveWarning) {
				activity.playEffectSound(activity.magicGameDir + "pangbai_game_1.mp3");
				// The flag is a shared static, so after any run sets it, every later run skips the
				// narration.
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
