/*
 * Releases the adapter's shared MediaPlayer when playback reports an error.
 */
package com.renlavex.raz.adapter;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final ClothesAdapter adapter;

	PlayerErrorListener(ClothesAdapter clothesAdapter) {
		adapter = clothesAdapter;
	}
	@Override
	public boolean onError(MediaPlayer player, int what,
			int extra) {
		if (adapter.mediaPlayer != null) {
			adapter.mediaPlayer.reset();
			adapter.mediaPlayer.release();
		}
		// Returning false marks the error as not handled, so MediaPlayer goes on to call its
		// completion listener, if one is set.
		return false;
	}
}
