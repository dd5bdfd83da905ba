/*
 * When playback completes, resets and then releases the player held in the adapter's mediaPlayer
 * field, skipping both if that field is null.
 */
package com.renlavex.raz.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final ClothesAdapter adapter;

	PlaybackCompletionListener(ClothesAdapter clothesadapter) {
		adapter = clothesadapter;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		if (adapter.mediaPlayer != null) {
			adapter.mediaPlayer.reset();
			adapter.mediaPlayer.release();
		}
	}

}
