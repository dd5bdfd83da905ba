/*
 * Prepared callback for a media player of the sight-words 18 activity; it keeps the activity but
 * takes no action when playback is ready.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class SightWords18PreparedListener implements OnPreparedListener {
	
	final LevelASightWords18Activity activity;
	
	SightWords18PreparedListener(LevelASightWords18Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		
	}
}
