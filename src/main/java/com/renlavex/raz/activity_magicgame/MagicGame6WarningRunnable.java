/*
 * Plays pangbai_game_1.mp3 only while the static ConstantMagicGame.haveWarning flag is unset, then
 * sets the flag and waits 5.2 seconds. Every run then waits one more second and calls
 * playWordAudio. An interrupt skips the rest.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGame6WarningRunnable implements Runnable {
	final MagicGame6Activity activity;

	MagicGame6WarningRunnable(MagicGame6Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (!ConstantMagicGame.haveWarning) {
				activity.playEffect(activity.gameDir + "pangbai_game_1.mp3");
				ConstantMagicGame.haveWarning = true;
				Thread.sleep(5200);
			}
			Thread.sleep(1000);
			activity.playWordAudio();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
