/*
 * On a playback error, releases and nulls the activity's shared effectPlayer. Returning false
 * reports the error as unhandled, so MediaPlayer then calls its completion listener.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 错误时释放播放器的监听
 */
class ReleasePlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MagicGame3Activity activity;
	ReleasePlayerErrorListener(MagicGame3Activity a) { activity = a; }
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (activity.effectPlayer != null) {
			activity.effectPlayer.release();
			activity.effectPlayer = null;
		}
		return false;
	}
}
