package com.renlavex.raz.colorgame;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.renlavex.raz.biz.ActivityBiz;

/**
 * What the books' game pages share: the activity they are shown in, and one player for their
 * sounds, released when the page is destroyed.
 */
public abstract class SoundGameFragment extends Fragment {

	protected Context context;
	private MediaPlayer mediaPlayer = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/** The sound playing before is stopped: a page plays one sound at a time. */
	public final void playSound(String path) {
		mediaPlayer = ActivityBiz.playSoundMusic(mediaPlayer, path);
	}

	protected final void pausePlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void releasePlayer() {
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
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}
}
