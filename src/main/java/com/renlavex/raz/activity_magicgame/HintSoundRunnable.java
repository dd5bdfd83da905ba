/*
 * Plays a spoken hint once per grade, then plays the word. For grades 1 to 4 it reads a stored
 * flag. If the flag is not set, it plays pindu_tishi_0<grade>.mp3, sets the flag so later runs
 * skip the hint, and sleeps for a grade-specific time. Every run then waits one more second and
 * calls playWord.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

class HintSoundRunnable implements Runnable {
	final MagicGamePindu7Activity activity;

	HintSoundRunnable(MagicGamePindu7Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Only grades 1 to 4 have a flag. Any other grade skips the hint and goes straight to
			// the one-second wait.
			if (((activity.grade == 1) && (!CommonSharePreferences.getMagicGamePinduTishi1(activity.context)))
					|| ((activity.grade == 2) && (!CommonSharePreferences.getMagicGamePinduTishi2(activity.context)))
					|| ((activity.grade == 3) && (!CommonSharePreferences.getMagicGamePinduTishi3(activity.context)))
					|| ((activity.grade == 4) && (!CommonSharePreferences.getMagicGamePinduTishi4(activity.context)))) {
				activity.playEffect(activity.basePath + "pindu_tishi_0"
						+ activity.grade + ".mp3");
				// The flag is set right after the clip starts, so an interrupted sleep still
				// counts the hint as heard. For example, a first run at grade 2 waits 2200 + 1000
				// ms before playWord, while later runs wait only 1000 ms.
				if (activity.grade == 1) {
					CommonSharePreferences.setMagicGamePinduTishi1(activity.context);
					Thread.sleep(3200);
				} else if (activity.grade == 2) {
					CommonSharePreferences.setMagicGamePinduTishi2(activity.context);
					Thread.sleep(2200);
				} else if (activity.grade == 3) {
					CommonSharePreferences.setMagicGamePinduTishi3(activity.context);
					Thread.sleep(3200);
				} else if (activity.grade == 4) {
					CommonSharePreferences.setMagicGamePinduTishi4(activity.context);
					Thread.sleep(4200);
				}
			}
			Thread.sleep(1000);
			activity.playWord();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
