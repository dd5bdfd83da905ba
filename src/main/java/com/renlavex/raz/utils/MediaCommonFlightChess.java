/*
 * Plays short audio clips with MediaPlayer, from raw resources or from mp3 files under
 * AppState.soundDir, and releases each player from its own completion or error listener.
 * playPinyipin chains clips on a background thread with sleeps between them, while mMediaPlayer
 * keeps the most recent resource-based player.
 */
package com.renlavex.raz.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;

import com.renlavex.raz.R;
import com.renlavex.raz.samples.common.state.AppState;

public class MediaCommonFlightChess {

	/**
	 * Overwritten by every resource-based play; release is left to the listeners set in PlayMusic.
	 */
	static MediaPlayer mMediaPlayer;

	/**
	 * MediaPlayer.create returns null when a resource cannot be loaded; the resulting exceptions
	 * are swallowed, so that case plays nothing. Returning false from onError makes MediaPlayer
	 * call the completion listener as well.
	 */
	public static void PlayMusic(MediaPlayer mp) {

		try {
			mp.setLooping(false);
		} catch (Exception e) {
		}

		try {
			mp.start();
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					if (player != null) {
						player.release();
					}
				}
			});
			mp.setOnErrorListener(new OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer player, int arg1, int arg2) {
					if (player != null) {
						player.release();
					}
					return false;
				}
			});
		} catch (Exception e) {
		}
	}

	public static MediaPlayer playLocationMp3(Context context, int id) {
		mMediaPlayer = MediaPlayer.create(context, id);
		PlayMusic(mMediaPlayer);
		return mMediaPlayer;
	}
	
	public static void playMusicOnly(String id){
		
		// For example, id "a1" plays soundDir + "a1.mp3". If prepare fails, start throws, the
		// exception is logged and the player is released.
		String mp3Path = AppState.soundDir+id+".mp3";
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.reset();
			mp.setDataSource(mp3Path);
			mp.setLooping(false);
			mp.prepare();
		} catch (Exception e) {
		}

		try {
			mp.start();
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer player) {
					if (player != null) {
						player.release();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			mp.release();
		}
	}

	public static void playPinyiPinTishi(Context context) {
		mMediaPlayer = MediaPlayer.create(context, R.raw.tishi);
		PlayMusic(mMediaPlayer);
	}
	public static void playPinyiPinTishi1(Context context) {
		playLocationMp3(context, R.raw.tishi1);
	}
	/**
	 * Sequence for time 2000 with the hint preference true: tishi1 at once, a 15 s wait, the
	 * preference setter, a 2 s wait, tishi at about 17 s, then the id clip about 1.5 s later; with
	 * the preference false the first 15 s are skipped.
	 */
	public static void playPinyipin(final int time, final Context context,
			final String id) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (CommonSharePreferences.getFlyChessMagicTishi(context)) {
					MediaCommonFlightChess.playPinyiPinTishi1(context);
					try {
						Thread.sleep(15000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					CommonSharePreferences.setFlyChessMagicTishi(context);
				}
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				playPinyiPinTishi(context);
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				playMusicOnly(id);
			}
		}).start();
	}
	

}
