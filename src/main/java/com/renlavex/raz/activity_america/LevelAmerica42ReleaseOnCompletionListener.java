/*
 * Releases LevelAmerica4_2Activity's shared effectPlayer when a sound ends and nulls the field.
 * Because of the null check, a second call does nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica42ReleaseOnCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final LevelAmerica4_2Activity activity;

	LevelAmerica42ReleaseOnCompletionListener(LevelAmerica4_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.effectPlayer!=null){
			activity.effectPlayer.release();
			activity.effectPlayer=null;
		}
	}

}
