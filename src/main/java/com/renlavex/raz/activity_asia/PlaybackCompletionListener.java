package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * Completion callback of level 2-2's looping background music; it has nothing to do.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final LevelAsia2_2Activity activity;

	PlaybackCompletionListener(LevelAsia2_2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// 播放完毕，不释放资源
	}
}
