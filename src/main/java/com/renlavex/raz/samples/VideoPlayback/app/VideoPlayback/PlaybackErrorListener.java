package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

import android.media.MediaPlayer;

// Listener for video error playback; marks every error as handled
class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
	
	final MofaNewst2Activity activity;

	PlaybackErrorListener(MofaNewst2Activity a) {
		
		activity = a;
	}
    
	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
    	
        // Returning true marks every error as handled, so MediaPlayer does not call the completion
        // listener.
        return true;
    }
}
