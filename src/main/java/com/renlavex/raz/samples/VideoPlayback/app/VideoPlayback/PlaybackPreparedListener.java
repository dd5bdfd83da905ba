/*
 * Once the media player is prepared, removes the activity's progress view with GONE so it stops
 * taking layout space; playback itself is not started here.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;
import android.view.View;

// Listener for video playback prepared
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final MofaNewst2Activity activity;

	PlaybackPreparedListener(MofaNewst2Activity a) {
		
		activity = a;
	
	}
	
	public void onPrepared(MediaPlayer mp){
		
		activity.rlDefineProgress.setVisibility(View.GONE);
	}
}
