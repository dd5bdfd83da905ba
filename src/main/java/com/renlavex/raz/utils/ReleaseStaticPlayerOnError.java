/*
 * Releases the shared MediaCommon.mMediaPlayer2 on error, not the failing player, and returns
 * false so completion is still reported.
 */
package com.renlavex.raz.utils;

import android.media.MediaPlayer;

class ReleaseStaticPlayerOnError implements MediaPlayer.OnErrorListener {
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if (MediaCommon.mMediaPlayer2 != null) {
			MediaCommon.mMediaPlayer2.release();
		}
		return false;
	}
}
