package com.renlavex.raz.ebook_africa.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renlavex.raz.BaseActivity;
import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;
import com.renlavex.raz.utils.CommonAfrica;

/**
 * What the games of books 13, 16 and 17 share: their pictures' folder, the scales that place views
 * laid out for 1280x720 on the screen, one player for their sounds, paused with the screen and
 * released when the game ends, and the back key ending the game.
 */
abstract class AfricaBookGameActivity extends BaseActivity {

	Context context;
	String imagePath;
	VideoBiz videoBiz;
	float scaleX = 1, scaleY = 1;
	private MediaPlayer mediaPlayer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		videoBiz = new VideoBiz();
		imagePath = CommonAfrica.path_gameImages;
		scaleX = width / 1280f;
		scaleY = height / 720f;
	}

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
