/*
 * On a playback error, releases and nulls effectPlayer. Returning false leaves the error
 * unhandled, so the player then calls its completion listener, which finds the field already null.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica42ReleaseOnErrorListener implements
		MediaPlayer.OnErrorListener {
	final LevelAmerica4_2Activity activity;

	LevelAmerica42ReleaseOnErrorListener(LevelAmerica4_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.effectPlayer!=null){
			activity.effectPlayer.release();
			activity.effectPlayer=null;
		}
		return false;
	}

}
