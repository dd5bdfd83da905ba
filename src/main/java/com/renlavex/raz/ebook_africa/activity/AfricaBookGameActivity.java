package com.renlavex.raz.ebook_africa.activity;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.biz.ActivityBiz;

/**
 * What the games of books 13, 16 and 17 share: one player for their sounds, paused with the screen
 * and released when the game ends, and the back key ending the game.
 */
abstract class AfricaBookGameActivity extends BaseActivity {

	private MediaPlayer mediaPlayer = null;

	final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}

	final void finishGame() {
		releasePlayer();
		finish();
	}

	private void releasePlayer() {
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}
}
