/*
 * MediaPlayer completion callback that takes no action, so finishing playback leaves the player
 * and the activity's state as they were.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 空的完成监听，不做任何处理
 */
class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame3Activity activity;
	EmptyCompletionListener(MagicGame3Activity a) { activity = a; }
		@Override
		public void onCompletion(MediaPlayer mp) {
	}
}
