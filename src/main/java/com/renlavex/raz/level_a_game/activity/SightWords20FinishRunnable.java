/*
 * After 2.5 s it clears busy and sends message 3, on which the sight-words 20 handler opens the
 * finish screen; an interrupt skips both steps.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords20FinishRunnable implements Runnable {
	
	final LevelASightWords20Activity activity;
	
	SightWords20FinishRunnable(LevelASightWords20Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2500L);
			activity.busy = false;
			activity.handler.sendMessage(activity.handler.obtainMessage(3));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
