/*
 * Prepared callback for a media player of the sight-words 16 activity; it keeps the activity but
 * does nothing when playback is ready.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class MediaPreparedListener implements OnPreparedListener {
	final LevelASightWords16Activity activity;
	
	MediaPreparedListener(LevelASightWords16Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		
	}
}
