/*
 * Plays the hit sequence for one slot on the running thread and posts handler messages 20 (score),
 * then, for grades 1 to 3 only, 16, and finally 40 (progress or win), each with the slot index.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

/**
 * Background runnable for Pindu level 3 hit and advance animation. Plays hit
 * sounds, updates score, and for grades 1 to 3 plays the word's audio.
 */
class MagicGamePindu3HitAndAdvanceRunnable implements Runnable {

	final MagicGamePindu3Activity activity;
	private final int index;

	MagicGamePindu3HitAndAdvanceRunnable(MagicGamePindu3Activity host, int idx) {
		activity = host;
		index = idx;
	}

	@Override
	public void run() {
		try {
			activity.playSoundEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300L);
			activity.playSoundEffect(activity.basePath + "da.mp3");
			// Posted 300 ms in, so the score rises as the second sound starts.
			activity.handler.sendMessage(activity.handler.obtainMessage(20, Integer.valueOf(index)));
			Thread.sleep(600L);
			activity.playSoundEffect(activity.basePath + "add_core.mp3");

			// Only grades 1 to 3 hide the word and play its audio; grade 4 reaches message 40
			// about 900 ms after start.
			if (activity.grade == 1 || activity.grade == 2 || activity.grade == 3) {
				activity.handler.sendMessage(activity.handler.obtainMessage(16, Integer.valueOf(index)));
				activity.playSoundEffect(activity.audioPath
						+ ConstantMagicGame.gamePicAndMusic_2[activity.wordIndexes[index]][2]
						+ "2.mp3");
				// 200 << 4 is 3200 ms, so for these grades message 40 arrives about 4.1 s after
				// start.
				Thread.sleep(200L << 4);
			}

			activity.handler.sendMessage(activity.handler.obtainMessage(40, Integer.valueOf(index)));
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
