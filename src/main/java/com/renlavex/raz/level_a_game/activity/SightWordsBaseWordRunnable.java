package com.renlavex.raz.level_a_game.activity;

/**
 * Opens the level's own game 1.5 s after the last tap, while the word is read once more; an
 * interrupt drops it.
 */
class SightWordsBaseWordRunnable implements Runnable {

	final LevelASightWordsBaseStudyActivity activity;

	SightWordsBaseWordRunnable(LevelASightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1500);
			activity.openNextLevel();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
