package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * 印度三关的声音：循环的背景音乐，和同一时间只放一个的音效（放完就放掉）。
 */
final class IndiaLevelSounds {
	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	private MediaPlayer effectPlayer = null;// 音效播放器

	void playLoop(String path) {
		try {
			loopPlayer = new MediaPlayer();
			loopPlayer.reset();
			loopPlayer.setDataSource(path);
			loopPlayer.setLooping(true);
			loopPlayer.prepare();
			loopPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void playEffect(String path) {
		try {
			// Only one effect plays at a time.
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
			effectPlayer = new MediaPlayer();
			effectPlayer.reset();
			effectPlayer.setDataSource(path);
			effectPlayer.setLooping(false);
			effectPlayer.prepare();
			effectPlayer.start();
			effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					effectPlayer = null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 回到关卡时接着放背景音乐。 */
	void resumeLoop() {
		if (loopPlayer != null && !loopPlayer.isPlaying()) {
			loopPlayer.start();
		}
	}

	void pause() {
		try {
			if (loopPlayer != null)
				loopPlayer.pause();
			if (effectPlayer != null)
				effectPlayer.pause();
		} catch (Exception e) {
		}
	}

	void release() {
		try {
			if (loopPlayer != null) {
				loopPlayer.release();
				loopPlayer = null;
			}
			if (effectPlayer != null) {
				effectPlayer.release();
				effectPlayer = null;
			}
		} catch (Exception e) {
		}
	}
}
