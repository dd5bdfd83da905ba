/*
 * On a worker thread, plays the current grade's one-time tip if its preference flag is unset,
 * marks it heard, and waits for the clip. It then pauses one second and calls playSoundEffect.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

class Pindu2TipSoundTask implements Runnable {
	final MagicGamePindu2Activity activity;

	Pindu2TipSoundTask(MagicGamePindu2Activity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		try {
			// Grades 1 to 4 each keep their own flag, so each tip is heard once per grade; any
			// other grade goes straight to the one-second pause.
			if (activity.grade == 1 && !CommonSharePreferences.getMagicGamePinduTishi1(activity.appContext) || activity.grade == 2
					&& !CommonSharePreferences.getMagicGamePinduTishi2(activity.appContext) || activity.grade == 3
					&& !CommonSharePreferences.getMagicGamePinduTishi3(activity.appContext) || activity.grade == 4
					&& !CommonSharePreferences.getMagicGamePinduTishi4(activity.appContext)) {
				// The grade number picks the clip, e.g. grade 3 plays pindu_tishi_03.mp3.
				activity.playSound(activity.bgPath + "pindu_tishi_0" + activity.grade + ".mp3");
				// The wait differs by grade: 3.2 s for grades 1 and 3, 2.2 s for grade 2 and 4.2 s
				// for grade 4, so playSoundEffect follows the tip.
				if (activity.grade == 1) {
					CommonSharePreferences.setMagicGamePinduTishi1(activity.appContext);
					Thread.sleep(3200);
				} else if (activity.grade == 2) {
					CommonSharePreferences.setMagicGamePinduTishi2(activity.appContext);
					Thread.sleep(2200);
				} else if (activity.grade == 3) {
					CommonSharePreferences.setMagicGamePinduTishi3(activity.appContext);
					Thread.sleep(3200);
				} else if (activity.grade == 4) {
					CommonSharePreferences.setMagicGamePinduTishi4(activity.appContext);
					Thread.sleep(4200);
				}
			}
			Thread.sleep(1000);
			activity.playSoundEffect();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
