/*
 * Holds the index of the animation in play, while CommonGoodActivity supplies the count and plays
 * each animation.
 */
package com.renlavex.raz.level_a_game;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.MediaCommon;

/**
 * Good 画面的 handler：记着播到第几段动画，playNext 播下一段，最后一段播完关闭画面；消息 1 放过关的
 * 音效。
 */
class LevelAStageController extends Handler {
	final CommonGoodActivity activity;
	int stage = 0;

	LevelAStageController(final CommonGoodActivity activity) {
		this.activity = activity;
	}

	/**
	 * stage goes up before the check, so with a stageCount of 3 the first two calls play
	 * animations and the third closes the page.
	 */
	final void playNext() {
		stage++;
		if (stage < activity.stageCount()) {
			activity.playAnimation();
		} else {
			activity.finish();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			MediaCommon.playSuccess(activity);
			break;
		}
	}
}
