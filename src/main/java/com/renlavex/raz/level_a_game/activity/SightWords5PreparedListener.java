/*
 * Prepared callback for a media player of the sight-words 5 activity; it keeps the activity but
 * does nothing when playback is ready.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class SightWords5PreparedListener implements OnPreparedListener {
	final LevelASightWords5Activity activity;

	SightWords5PreparedListener(LevelASightWords5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}
}
