/*
 * When the sight-words 5 activity's player completes, it sends message 3, on which the handler
 * opens the finish screen with level 256 and closes the game.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class SightWords5CompletionListener implements OnCompletionListener {
	
	final LevelASightWords5Activity activity;

	SightWords5CompletionListener(LevelASightWords5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
