package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;

// Listener for video error playback; leaves errors unhandled so completion fires
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	
	final MofaNewst2Activity activity;

	PlaybackErrorListener(MofaNewst2Activity a) {
		
		activity = a;
	}
    
	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
    	
        // Returning false leaves the error unhandled, so MediaPlayer calls the completion
        // listener.
        return false;
    }
}
