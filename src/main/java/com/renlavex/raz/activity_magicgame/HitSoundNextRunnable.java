/*
 * Plays the sound sequence for a correct answer at index. It plays hit.mp3, then da.mp3 together
 * with message 30, which adds the score, then add_core.mp3. Grades 1 to 3 also send message 16 to
 * hide the word and replay the word's second clip. Message 40 comes last and advances the
 * progress.
 */
package com.renlavex.raz.activity_magicgame;

import com.renlavex.raz.utils.ConstantMagicGame;

class HitSoundNextRunnable implements Runnable {
	final MagicGamePindu7Activity activity;
	private final int index;

	HitSoundNextRunnable(MagicGamePindu7Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			activity.playEffect(activity.basePath + "hit.mp3");
			Thread.sleep(300);
			activity.playEffect(activity.basePath + "da.mp3");
			activity.handler.sendMessage(activity.handler.obtainMessage(30,
					Integer.valueOf(this.index)));
			Thread.sleep(600);
			activity.playEffect(activity.basePath + "add_core.mp3");

			// Grade 4 skips the replay and the 3.2-second wait, so message 40 is sent about 900 ms
			// after the hit sound starts.
			if ((activity.grade == 1) || (activity.grade == 2) || (activity.grade == 3)) {
				activity.handler.sendMessage(activity.handler.obtainMessage(16, Integer.valueOf(this.index)));
				// The file name is column 2 of gamePicAndMusic_2 for the word at
				// levelWordIndices[index], followed by "2.mp3".
				activity.playEffect(activity.audioPath
						+ ConstantMagicGame.gamePicAndMusic_2[activity.levelWordIndices[this.index]][2] + "2.mp3");
				Thread.sleep(3200);
			}

			activity.handler.sendMessage(activity.handler.obtainMessage(40, Integer.valueOf(this.index)));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
