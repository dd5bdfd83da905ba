package com.renlavex.raz.level_a_game.activity;

/**
 * Closes the study screen through message 2 once the level's game has opened over it; an interrupt
 * drops it.
 */
class SightWordsBaseFinishRunnable implements Runnable {

	final LevelASightWordsBaseStudyActivity activity;

	SightWordsBaseFinishRunnable(LevelASightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
