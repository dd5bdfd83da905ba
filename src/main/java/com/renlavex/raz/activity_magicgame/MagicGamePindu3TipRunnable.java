/*
 * On the running thread, plays a per-grade tip sound the first time that grade is played, tracked
 * through stored CommonSharePreferences flags, then replays the current word's audio. The sleeps
 * in between keep the word audio from starting over the tip.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * Tip runnable for Pindu level 3. Plays the grade's tip the first time only,
 * then sleeps 1 second and replays the current word audio.
 */
class MagicGamePindu3TipRunnable implements Runnable {

	final MagicGamePindu3Activity activity;

	MagicGamePindu3TipRunnable(MagicGamePindu3Activity host) {
		activity = host;
	}

	@Override
	public void run() {
		try {
			boolean shouldPlayTip = false;

			// Each of grades 1 to 4 has its own stored flag; any other grade never plays a tip.
			if (activity.grade == 1
					&& !CommonSharePreferences
							.getMagicGamePinduTishi1(activity.context))
				shouldPlayTip = true;
			else if (activity.grade == 2
					&& !CommonSharePreferences
							.getMagicGamePinduTishi2(activity.context))
				shouldPlayTip = true;
			else if (activity.grade == 3
					&& !CommonSharePreferences
							.getMagicGamePinduTishi3(activity.context))
				shouldPlayTip = true;
			else if (activity.grade == 4
					&& !CommonSharePreferences
							.getMagicGamePinduTishi4(activity.context))
				shouldPlayTip = true;

			if (shouldPlayTip) {
				// The grade is part of the file name, so grade 2 plays pindu_tishi_02.mp3 under
				// basePath.
				activity.playSoundEffect(activity.basePath + "pindu_tishi_0"
						+ activity.grade + ".mp3");
				if (activity.grade == 1) {
					// The flag is set right after the tip starts, so later runs at this grade go
					// straight to the one-second wait.
					CommonSharePreferences
							.setMagicGamePinduTishi1(activity.context);
					// The tip waits are 3.2, 2.2, 3.2 and 4.2 s for grades 1 to 4.
					Thread.sleep(3200L);
				} else if (activity.grade == 2) {
					CommonSharePreferences
							.setMagicGamePinduTishi2(activity.context);
					Thread.sleep(2200L);
				} else if (activity.grade == 3) {
					CommonSharePreferences
							.setMagicGamePinduTishi3(activity.context);
					Thread.sleep(3200L);
				} else if (activity.grade == 4) {
					CommonSharePreferences
							.setMagicGamePinduTishi4(activity.context);
					Thread.sleep(4200L);
				}
			}

			// This second passes whether or not a tip played; on grade 2's first run, the word
			// replays about 3.2 s after start.
			Thread.sleep(1000L);
			activity.replayWordAudio();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
