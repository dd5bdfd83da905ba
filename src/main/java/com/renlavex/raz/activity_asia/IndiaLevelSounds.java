/*
 * Holds the two MediaPlayer references for the India levels and sends every start, pause and
 * release through the static helpers of AsiaSegmentLevelActivity, so callers only pass file paths.
 */
package com.renlavex.raz.activity_asia;

import android.media.MediaPlayer;

/**
 * 印度三关的声音：循环的背景音乐，和同一时间只放一个的音效（放完就放掉）。
 */
final class IndiaLevelSounds {
	private MediaPlayer loopPlayer = null;// 背景音乐播放器
	private MediaPlayer effectPlayer = null;// 音效播放器

	void playLoop(String path) {
		loopPlayer = AsiaSegmentLevelActivity.replacePlayer(loopPlayer, path, true);
	}

	void playEffect(String path) {
		// Only one effect plays at a time.
		effectPlayer = AsiaSegmentLevelActivity.replacePlayer(effectPlayer, path, false);
		effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The finished player releases itself and clears the field, so a later pause or
				// release does not act on a released player.
				mp.release();
				effectPlayer = null;
			}
		});
	}

	/** 回到关卡时接着放背景音乐。 */
	void resumeLoop() {
		if (loopPlayer != null && !loopPlayer.isPlaying()) {
			loopPlayer.start();
		}
	}

	void pause() {
		AsiaSegmentLevelActivity.pauseAll(loopPlayer, effectPlayer);
	}

	void release() {
		AsiaSegmentLevelActivity.releaseAll(loopPlayer, effectPlayer);
		loopPlayer = null;
		effectPlayer = null;
	}
}
