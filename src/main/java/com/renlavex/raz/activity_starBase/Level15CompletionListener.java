/*
 * Completion callback that releases the MediaPlayer passed to it once that player finishes
 * playing, and does nothing if the player is null.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

/**
 * 功能：音频播放完成后释放播放器
 * 
 */

class Level15CompletionListener implements MediaPlayer.OnCompletionListener {

	final Level15Activity activity;
	
	Level15CompletionListener(Level15Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		if (player!=null) {
			player.release();
		}
	}
	
}
