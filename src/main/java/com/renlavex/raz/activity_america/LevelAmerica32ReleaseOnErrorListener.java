/*
 * On a playback error, releases and nulls the activity's sfxPlayer. Returning false leaves the
 * error unhandled, so MediaPlayer then calls its completion listener; with sfxPlayer already null,
 * the release variant skips a second release.
 */
package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

class LevelAmerica32ReleaseOnErrorListener implements
		MediaPlayer.OnErrorListener {
	final LevelAmerica3_2Activity activity;

	LevelAmerica32ReleaseOnErrorListener(LevelAmerica3_2Activity activity) {
		this.activity=activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(activity.sfxPlayer!=null){
			activity.sfxPlayer.release();
			activity.sfxPlayer=null;
		}
		return false;
	}

}
