package com.renlavex.raz.level_a_game.activity;

/**
 * Moves a multi-word level on to its next word through message 1 once the word has been read; an
 * interrupt drops it.
 */
class SightWordsBaseWaitRunnable implements Runnable {

	final LevelASightWordsBaseStudyActivity activity;

	SightWordsBaseWaitRunnable(LevelASightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
