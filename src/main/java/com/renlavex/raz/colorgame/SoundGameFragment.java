package com.renlavex.raz.colorgame;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.biz.VideoBiz;

/**
 * What the books' game pages share: the activity they are shown in, its screen with the scales
 * that place views laid out for 1280x720 on it, and one player for their sounds, released when the
 * page is destroyed.
 */
public abstract class SoundGameFragment extends Fragment {

	protected Context context;
	protected VideoBiz videoBiz;
	protected int screenWidth;
	protected int screenHeight;
	protected float scaleX = 1;
	protected float scaleY = 1;
	private MediaPlayer mediaPlayer = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		videoBiz = new VideoBiz();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scaleX = screenWidth / 1280f;
		scaleY = screenHeight / 720f;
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
