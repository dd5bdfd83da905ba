/*
 * Calls playAnswerGoodEn, waits one second, then sends message 4, on which the sight-words 5
 * handler shows the video view and plays the video; an interrupt cancels the message.
 */
package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.utils.MediaCommon;

class SightWords5AnswerSoundRunnable implements Runnable {
	final LevelASightWords5Activity activity;

	SightWords5AnswerSoundRunnable(LevelASightWords5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			MediaCommon.playAnswerGoodEn(activity.context);
			Thread.sleep(1000L);
			activity.handler.sendMessage(activity.handler.obtainMessage(4));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
