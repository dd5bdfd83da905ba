/*
 * Waits 500 ms and sends message 6, on which the sight-words 5 handler clears the video view's
 * background; an interrupt cancels it.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords5DelayedRunnable implements Runnable {

	final LevelASightWords5Activity activity;

	SightWords5DelayedRunnable(LevelASightWords5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500L);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(6));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
