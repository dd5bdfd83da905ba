package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.biz.ActivityBiz;

/**
 * What the level-A story games that speak share: one player for their sounds, released when the
 * game closes.
 */
abstract class LevelASoundActivity extends BaseActivity {

	private MediaPlayer mediaPlayer = null;

	/** The sound playing before is stopped: a game plays one sound at a time. */
	final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
