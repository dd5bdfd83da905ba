/*
 * Preloads the later animations of the current level and stores each on the game activity: two
 * extra first-stage clips, the second-stage animation, two extra second-stage clips and, for
 * prologue levels, a shadow animation. No handler message is sent; other tasks read these fields
 * later, for example DelayedAudioMessageTask checks shadowAnimation.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.utils.ConstantLetters;

class LetterPicPreloader implements Runnable {

	final LettersGameActivity activity;

	LetterPicPreloader(LettersGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// An extra clip is skipped, leaving its field unchanged, when its animationStatus flag is
		// true. Clip names are the stage's base name plus a spliceName suffix: slots 0 and 1
		// extend firstPicName and use firstPicLength[1] and [2] frames.
		if (!ConstantLetters.animationStatus[activity.levelIndex][0])activity.secondAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,new StringBuilder(String.valueOf(ConstantLetters.firstPicName[activity.levelIndex]))
								.append(ConstantLetters.spliceName[activity.levelIndex][0]).toString(),
								ConstantLetters.firstPicLength[activity.levelIndex][1]);
		if (!ConstantLetters.animationStatus[activity.levelIndex][1]) activity.thirdAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,new StringBuilder(String.valueOf(ConstantLetters.firstPicName[activity.levelIndex]))
								.append(ConstantLetters.spliceName[activity.levelIndex][1]).toString(),
								ConstantLetters.firstPicLength[activity.levelIndex][2]);
		// The second-stage animation is loaded on every run, with sencondPicLength[0] frames.
		activity.secondStageAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,ConstantLetters.sencondPicName[activity.levelIndex], ConstantLetters.sencondPicLength[activity.levelIndex][0]);
		
		// Slots 2 and 3 extend sencondPicName and use sencondPicLength[1] and [2] frames, each
		// gated by its own animationStatus flag.
		if (!ConstantLetters.animationStatus[activity.levelIndex][2]) activity.fourthAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,
								new StringBuilder(String.valueOf(ConstantLetters.sencondPicName[activity.levelIndex])).append(ConstantLetters.spliceName[activity.levelIndex][2]).toString(),
								ConstantLetters.sencondPicLength[activity.levelIndex][1]);
		if (!ConstantLetters.animationStatus[activity.levelIndex][3]) activity.fifthAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,
								new StringBuilder(String.valueOf(ConstantLetters.sencondPicName[activity.levelIndex])).append(ConstantLetters.spliceName[activity.levelIndex][3]).toString(),
								ConstantLetters.sencondPicLength[activity.levelIndex][2]);
		// Prologue levels read column 1 of extraName for the shadow path and column 3 for its
		// frame count; FirstPicPreloadTask uses columns 0 and 2 of the same row for the intro.
		if (activity.prologue) {
			String phicPath = ConstantLetters.extraName[ConstantLetters.prologueIndex(activity.levelIndex)][1];
			// A null or empty shadow path leaves shadowAnimation untouched.
			if (phicPath != null && !phicPath.equals(""))activity.shadowAnimation = ConstantLetters.setData(LettersGameActivity.imagesPath,
							phicPath,Integer.valueOf(ConstantLetters.extraName[ConstantLetters.prologueIndex(activity.levelIndex)][3]));
		}
	}

}
