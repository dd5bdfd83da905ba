/*
 * When playback ends, hides the video view and skip button and shows the cover layout; INVISIBLE
 * keeps the hidden views' space, so the surrounding layout does not shift.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;
import android.view.View;

// Listener for video playack completion
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final MofaNewst2Activity activity;
	
	PlaybackCompletionListener(MofaNewst2Activity a) {
		
		activity = a;
	}
			
	public void onCompletion(MediaPlayer mediaplayer) {
		
		activity.videoView.setVisibility(View.INVISIBLE);
		
		activity.skipButton.setVisibility(View.INVISIBLE);
		
		activity.videoCoverLayout.setVisibility(View.VISIBLE);
	}
}
