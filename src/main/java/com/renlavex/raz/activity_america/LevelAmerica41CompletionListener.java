/*
 * Completion listener whose flag picks what happens next in LevelAmerica4_1Activity: -1 does
 * nothing, 0 plays the flash_v_ sound for the word at expectedOrder[0], and 1 shows the hand,
 * plays the flash sound and starts background work. LevelAmerica41Handler passes 0 and 1 as the
 * last argument to access$1800, and this listener passes -1.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

import com.renlavex.raz.utils.ConstantEp;

class LevelAmerica41CompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelAmerica4_1Activity activity;
	private final int flag;

	LevelAmerica41CompletionListener(LevelAmerica4_1Activity activity, int flag) {
		this.activity=activity;
		this.flag=flag;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(flag==-1){
		}else if(flag==0){
			// choiceTapped lets the flag-0 step run only once until other code clears it. The path
			// is path_reading04, then flash_v_, the word, and .mp3.
			if (!activity.choiceTapped) {
				activity.choiceTapped=true;
				LevelAmerica4_1Activity.access$1800(
						activity,ConstantEp.path_reading04 + "flash_v_"
								+ activity.wordList[activity.expectedOrder[0]]
								+ ".mp3",-1);
			}
		}else if(flag==1){
			// Handler case 0 clears choiceProcessed at segment 5 just before passing 1, so this
			// step runs once per such entry.
			if (!activity.choiceProcessed) {
				activity.choiceProcessed=true;
				activity.showHand();
				activity.playFlashSound();
				activity.startBackgroundWork();
			}
		}
	}

}
