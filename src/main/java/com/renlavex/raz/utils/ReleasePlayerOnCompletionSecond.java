/*
 * Completion listener that releases the finished MediaPlayer when it is not null.
 */
package com.renlavex.raz.utils;

import android.media.MediaPlayer;

class ReleasePlayerOnCompletionSecond implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mp != null) {
			mp.release();
		}
	}
}
