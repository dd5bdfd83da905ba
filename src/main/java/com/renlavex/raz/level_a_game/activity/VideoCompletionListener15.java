package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

/**
 * When the word's video ends it is hidden and message 3 opens the finish screen.
 */
class VideoCompletionListener15 implements OnCompletionListener {

	final LevelASightWords15Activity activity;

	VideoCompletionListener15(LevelASightWords15Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.setVisibility(View.INVISIBLE);
		activity.handler.sendMessage(activity.handler.obtainMessage(3));
	}
}
