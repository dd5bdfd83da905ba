/*
 * Releases LevelAmerica3_2Activity's shared sfxPlayer when a sound ends and nulls the field.
 * Because of the null check, a second call does nothing.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica32ReleaseOnCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final LevelAmerica3_2Activity activity;

	LevelAmerica32ReleaseOnCompletionListener(LevelAmerica3_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(activity.sfxPlayer!=null){
			activity.sfxPlayer.release();
			activity.sfxPlayer=null;
		}
	}

}
