/*
 * Sleeps 2.5 s on its own thread and then plays the word at shuffledOrder[stepCount / 2].
 * stepCount is read after the sleep, and an interrupt skips the sound.
 */
package com.renlavex.raz.level_a_game.activity;

import com.renlavex.raz.data.ResourceNames;

// Background task: plays the current word's sound after 2.5 s
class Words9PromptTask implements Runnable {

	final LevelASightWords9Activity activity;

	Words9PromptTask(LevelASightWords9Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2500);
			activity.playSound(activity.soundDir
					+ ResourceNames.sw9SoundFiles[activity.shuffledOrder[activity.stepCount / 2]]);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
