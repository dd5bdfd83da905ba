/*
 * On a worker thread, plays a spoken hint for the current grade only if that grade's preference
 * flag is not yet set, then sets the flag so the hint is not played again. Every run then pauses
 * and replays the word sound. Grades other than 1 to 4 never get a hint.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.CommonSharePreferences;

class MagicGamePindu4TipTask implements Runnable {

	final MagicGamePindu4Activity activity;

	MagicGamePindu4TipTask(final MagicGamePindu4Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 声音提示只在第一局时才播放
			if((activity.grade == 1 && ! CommonSharePreferences.getMagicGamePinduTishi1(activity.context))||
					(activity.grade == 2 && ! CommonSharePreferences.getMagicGamePinduTishi2(activity.context))||
					(activity.grade == 3 && ! CommonSharePreferences.getMagicGamePinduTishi3(activity.context))||
					(activity.grade == 4 && ! CommonSharePreferences.getMagicGamePinduTishi4(activity.context))){
				// The file name is built from grade, e.g. grade 2 gives pindu_tishi_02.mp3.
				activity.playEffect(activity.basePath + "pindu_tishi_0" + activity.grade + ".mp3");
				if(activity.grade == 1){
					CommonSharePreferences.setMagicGamePinduTishi1(activity.context);
					// Each grade waits its own time (3.2, 2.2, 3.2 or 4.2 s) so the hint can play
					// before the word sound starts.
					Thread.sleep(3200);
				}else if(activity.grade == 2){
					CommonSharePreferences.setMagicGamePinduTishi2(activity.context);
					Thread.sleep(2200);
				}else if(activity.grade == 3){
					CommonSharePreferences.setMagicGamePinduTishi3(activity.context);
					Thread.sleep(3200);
				}else if(activity.grade == 4){
					CommonSharePreferences.setMagicGamePinduTishi4(activity.context);
					Thread.sleep(4200);
				}
			}
			// This one-second pause applies on every run, with or without a hint.
			Thread.sleep(1000);
			
			activity.replayWordSound();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
