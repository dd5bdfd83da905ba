package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.renlavex.raz.BaseActivity;

/**
 * What level-C games 16 and 17 share: a looping background track, started afresh on every resume,
 * and one player for their spoken sounds. The screen stays on while the game shows; both players
 * stop when it hides, and back releases them before the game finishes.
 */
public abstract class EbookLevelCMusicActivity extends BaseActivity {

	private MediaPlayer musicPlayer = null;
	/**
	 * The sound player; the game's listeners release and clear it when its sound ends or fails.
	 */
	MediaPlayer soundPlayer = null;
	/**
	 * The game's folder; its background track is bg_music_game.mp3 there.
	 */
	String basePath;

	/**
	 * The listener that a sound gets for its end.
	 */
	abstract MediaPlayer.OnCompletionListener soundCompletion();

	/**
	 * The listener that a sound gets for a failure.
	 */
	abstract MediaPlayer.OnErrorListener soundError();

	public void playMusic(String filePath) {
		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.reset();
			musicPlayer.setDataSource(filePath);
			musicPlayer.setLooping(true);
			musicPlayer.prepare();
			musicPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the previous sound first, so only one plays at a time.
	 */
	public void playSound(String filePath) {
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each step has its own try, so a missing or bad file only logs and the later steps are
		// still attempted. The player stays allocated until the next call or onDestroy.
		try {
			soundPlayer = new MediaPlayer();
			soundPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer.setDataSource(filePath);
			soundPlayer.setLooping(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			soundPlayer.start();
			soundPlayer.setOnCompletionListener(soundCompletion());
			soundPlayer.setOnErrorListener(soundError());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void releasePlayers() {
		try {
			if (musicPlayer != null) {
				musicPlayer.release();
				musicPlayer = null;
			}
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Both players are released before finish(); onDestroy then finds them null.
	 */
	void exitGame() {
		releasePlayers();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().getDecorView().setKeepScreenOn(true);
		// A new looping music player is created on every resume, including the first.
		playMusic(basePath + "bg_music_game.mp3");
	}

	@Override
	protected void onPause() {
		// Players are stopped, not released; onResume then starts a fresh music player.
		super.onPause();
		try {
			if (musicPlayer != null)
				musicPlayer.stop();
			if (soundPlayer != null)
				soundPlayer.stop();
		} catch (Exception e) {
		}
		getWindow().getDecorView().setKeepScreenOn(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		try {
			if (soundPlayer != null) {
				soundPlayer.release();
				soundPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
