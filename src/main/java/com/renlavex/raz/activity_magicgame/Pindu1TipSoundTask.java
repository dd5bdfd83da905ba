/*
 * On a worker thread, plays the one-time tip clip for the current grade if its stored flag is
 * unset, records the flag in shared preferences, and waits for the clip. It then pauses one more
 * second and plays the word sound.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

class Pindu1TipSoundTask implements Runnable {
	final MagicGamePindu1Activity activity;

	Pindu1TipSoundTask(MagicGamePindu1Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		try {
			// Each grade from 1 to 4 has its own stored flag, so each tip plays once per grade;
			// any other grade goes straight to the one-second pause.
			if (activity.grade == 1 && !CommonSharePreferences.getMagicGamePinduTishi1(activity.context) || activity.grade == 2
					&& !CommonSharePreferences.getMagicGamePinduTishi2(activity.context) || activity.grade == 3
					&& !CommonSharePreferences.getMagicGamePinduTishi3(activity.context) || activity.grade == 4
					&& !CommonSharePreferences.getMagicGamePinduTishi4(activity.context)) {
				// The grade picks the clip, e.g. grade 2 plays pindu_tishi_02.mp3.
				activity.playEffect(activity.rootPath + "pindu_tishi_0" + activity.grade + ".mp3");
				// The wait differs by grade: 3.2 s for grades 1 and 3, 2.2 s for grade 2 and 4.2 s
				// for grade 4, so the word sound starts only after the tip.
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
			activity.playWordSound();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
