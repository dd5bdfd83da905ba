/*
 * Releases the shared MediaCommon.mMediaPlayer2 on completion, not the player passed in, if it is
 * not null.
 */
package com.renlavex.raz.utils;

import android.media.MediaPlayer;

class ReleaseStaticPlayerOnCompletion implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (MediaCommon.mMediaPlayer2 != null) {
			MediaCommon.mMediaPlayer2.release();
		}
	}
}
