/*
 * Plays audio by replacing a MediaPlayer: each call releases the player passed in and returns a
 * new started one, so callers must store the returned player and drop the old reference.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerBiz {

	/**
	 * 释放旧的播放器，用新的播放器播放文件
	 * 
	 * @param isLooping
	 *            是否循环播放
	 */
	private static MediaPlayer playFile(String path, MediaPlayer mediaPlayer, boolean isLooping) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.setLooping(isLooping);
			// prepare() is synchronous and blocks the calling thread while the file is opened; if
			// any step throws, the error is printed and the unstarted player is still returned.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mediaPlayer;
	}

	/** 播放一次音效 */
	public static MediaPlayer playSoundMusic(String path, MediaPlayer mediaPlayer) {
		return playFile(path, mediaPlayer, false);
	}

	/** 循环播放背景音乐 */
	public static MediaPlayer playBgMusic(String path, MediaPlayer mediaPlayer) {
		return playFile(path, mediaPlayer, true);
	}

	public static MediaPlayer playBgMusic(String path, MediaPlayer mediaPlayer, boolean isLooping) {
		return playFile(path, mediaPlayer, isLooping);
	}

	/** 播放raw中的音频 */
	public static MediaPlayer playMusicFromResId(Context context, MediaPlayer mediaPlayer, int resId,
			boolean isLooping) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// MediaPlayer.create returns an already prepared player, so start() can follow directly.
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setLooping(isLooping);
		mediaPlayer.start();
		return mediaPlayer;
	}
}
