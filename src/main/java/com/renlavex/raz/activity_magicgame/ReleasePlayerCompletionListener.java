/*
 * On playback completion, releases the activity's shared effectPlayer and sets it to null. The
 * null check makes a repeated callback do nothing.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 完成后释放播放器的监听
 */
class ReleasePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame3Activity activity;
	ReleasePlayerCompletionListener(MagicGame3Activity a) { activity = a; }
	@Override
	public void onCompletion(MediaPlayer mp) {
			if (activity.effectPlayer != null) {
			 	activity.effectPlayer.release();
				activity.effectPlayer = null;
			}
	}
}
