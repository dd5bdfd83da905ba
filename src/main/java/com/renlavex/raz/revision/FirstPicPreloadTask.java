/*
 * Loads the first-stage animation frames for the current level, and for prologue levels first
 * loads an extra intro animation. Each result is stored on the game activity and announced through
 * its handler: message 7 carries the intro animation, message 0 the first-stage one.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.utils.ConstantLetters;

class FirstPicPreloadTask implements Runnable {

	final LettersGameActivity activity;

	FirstPicPreloadTask(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.prologue) {
			// For a prologue level, column 0 of the extraName row holds the intro path and column
			// 2 its frame count as a string, which Integer.valueOf parses.
			String phicPath = ConstantLetters.extraName[ConstantLetters.prologueIndex(activity.levelIndex)][0];
			// A null or empty intro path falls through to the normal first-stage load below.
			if (phicPath != null && !phicPath.equals("")){
				activity.physicalAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,
								phicPath,Integer.valueOf(ConstantLetters.extraName[ConstantLetters.prologueIndex(activity.levelIndex)][2]));
				activity.handler.sendMessage(activity.handler.obtainMessage(7,activity.physicalAnimation));
				// In the prologue case the first-stage frames are stored after message 7 is sent,
				// and no message 0 follows.
				activity.firstStageAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,
						ConstantLetters.firstPicName[activity.levelIndex], ConstantLetters.firstPicLength[activity.levelIndex][0]);
				return;
			}
		}
		activity.firstStageAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath, 
				ConstantLetters.firstPicName[activity.levelIndex],ConstantLetters.firstPicLength[activity.levelIndex][0]);
		activity.handler.sendMessage(activity.handler.obtainMessage(0,activity.firstStageAnimation));
	}

}
