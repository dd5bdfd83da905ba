package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.biz.MediaPlayerBiz;

/**
 * What the level-C games that speak share: one player for their sounds, released when the game
 * closes.
 */
public abstract class EbookLevelCSoundActivity extends BaseActivity {

	MediaPlayer mediaPlayer;

	/**
	 * The game's completion listener, which a sound played with goon gets; only the games that
	 * chain sounds give one.
	 */
	MediaPlayer.OnCompletionListener completionListener() {
		return null;
	}

	/**
	 * The sound playing before is stopped. Any failure, such as a missing file, is printed and
	 * ignored, so the game goes on silently; on failure no listener is attached.
	 */
	void playSound(String path, boolean goon) {
		try {
			mediaPlayer = MediaPlayerBiz.playSoundMusic(path, mediaPlayer);
			if (goon) {
				mediaPlayer.setOnCompletionListener(completionListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
