/*
 * Once the sight-words 18 activity's media player completes, it sends message 3, on which that
 * activity's handler opens the finish screen and closes the game.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class SightWords18CompletionListener implements OnCompletionListener {

	final LevelASightWords18Activity activity;
	
	SightWords18CompletionListener(LevelASightWords18Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
