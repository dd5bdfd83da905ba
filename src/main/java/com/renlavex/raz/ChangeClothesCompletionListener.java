/*
 * Completion listener for the change-clothes screen's media player; onCompletion is empty, so
 * finished playback triggers no action.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class ChangeClothesCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final ChangeClothesActivity activity;
	
	ChangeClothesCompletionListener(ChangeClothesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
	}
}
