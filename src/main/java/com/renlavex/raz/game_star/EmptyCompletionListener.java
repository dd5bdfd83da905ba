/*
 * Completion callback that does nothing when playback ends; it stores the 12-to-1 activity but
 * never reads it.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class EmptyCompletionListener implements android.media.MediaPlayer.OnCompletionListener{
	
	final GameStar12To1Activity activity;
	
	EmptyCompletionListener(GameStar12To1Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
