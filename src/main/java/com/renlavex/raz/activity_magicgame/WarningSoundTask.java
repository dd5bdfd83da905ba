/*
 * Plays the narration clip only while the static haveWarning flag is still false, so it plays once
 * per process, and waits 5.2 seconds for it. After one more second it calls replayWord on
 * MagicGame4Activity.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class WarningSoundTask implements Runnable {
	final MagicGame4Activity activity;

	WarningSoundTask(MagicGame4Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		try {

			if (ConstantMagicGame.haveWarning == false) {
				activity.playSoundEffect(activity.rootPath
						+ "pangbai_game_1.mp3");
				ConstantMagicGame.haveWarning = true;
				Thread.sleep(5200);
			}

			Thread.sleep(1000);
			activity.replayWord();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
