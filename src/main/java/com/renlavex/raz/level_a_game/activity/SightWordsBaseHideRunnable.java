package com.renlavex.raz.level_a_game.activity;

/**
 * Shows the pointing hand again through message 0 once the tapped word has pulsed; an interrupt
 * drops it.
 */
class SightWordsBaseHideRunnable implements Runnable {

	final LevelASightWordsBaseStudyActivity activity;

	SightWordsBaseHideRunnable(LevelASightWordsBaseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1200);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
