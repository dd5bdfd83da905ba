/*
 * With isWordSentence true, plays the selected word's clip next. Otherwise it starts the countdown
 * first and then ejects the robot.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class SpaceTravel2CompletionListener implements MediaPlayer.OnCompletionListener {
	
	private final boolean isWordSentence;
	final SpaceTravel2Activity activity;
	
	SpaceTravel2CompletionListener(SpaceTravel2Activity activity, boolean isWordSentence) {
		this.activity = activity;
		this.isWordSentence = isWordSentence;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (isWordSentence) {
			activity.playSentence(activity.path+activity.selName + ".mp3",
					true, false);
		} else {
			activity.processCountDown();
			activity.ejectRobot();
		}
	}
	
}
