/*
 * Releases LevelAmerica4_0Activity's shared effectPlayer when a sound ends and nulls the field.
 * Because of the null check, a second call does nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica40ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener{
	final LevelAmerica4_0Activity activity;
	
	LevelAmerica40ReleaseOnCompletionListener(LevelAmerica4_0Activity activity) {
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
