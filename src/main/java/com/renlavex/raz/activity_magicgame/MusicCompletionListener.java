/*
 * Its body is empty, so it neither frees nor restarts the player when playback ends.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

/**
 * 背景音乐循环播放，完成时不做处理。
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final MagicGame2Activity activity;

	MusicCompletionListener(MagicGame2Activity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
	}
}
