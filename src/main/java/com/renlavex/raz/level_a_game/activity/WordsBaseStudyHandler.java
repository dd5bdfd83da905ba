/*
 * Handles the study screen's messages: 0 may show the hand hint, 1 loads the current word's text
 * and sound path, and 2 finishes the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.data.ResourceNames;
import com.renlavex.raz.utils.ConstantEbook;
import com.renlavex.raz.utils.Tools;

class WordsBaseStudyHandler extends Handler {

	final LevelASightWordsBaseStudyActivity activity;

	WordsBaseStudyHandler(LevelASightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// The hint shows only while stepCount is below a limit set per level: 6 for levels 18
			// and 20, 15 for level 9, and 3 otherwise.
			if (activity.levelIndex == 18 || activity.levelIndex == 20) {
				if (activity.stepCount < 6) {
					activity.showHand();
				}
			} else if (activity.levelIndex == 9) {
				if (activity.stepCount < 15) {
					activity.showHand();
				}
			} else {
				if (activity.stepCount < 3) {
					activity.showHand();
				}
			}
			break;
		case 1:
			int calcIndex = activity.stepCount;
			// Each word spans three steps, but from step 15 on one is subtracted: stepCount 14
			// gives 14/3 = 4, 15 gives 14/3 = 4, and 16 gives 15/3 = 5.
			if (activity.stepCount >= 15) {
				calcIndex -= 1;
			}
			activity.soundPath = ConstantEbook.path_sightwords_levela + ResourceNames.buildSoundName(activity.levelIndex, Tools.exChangeDaToXiao(activity.words[calcIndex / 3]));
			activity.wordText.setText(activity.words[calcIndex / 3]);
			break;
		case 2:
			activity.finish();
			break;

		default:
			break;
		}
	}

}
