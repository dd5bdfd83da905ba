/*
 * Pauses 2.5 s in round 1 and 2.3 s in later rounds, clears busy, then sends message 0 with
 * correctCount so the handler moves on to the next round or the reward.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords20TimerRunnable implements Runnable {
	
	final LevelASightWords20Activity activity;
	
	SightWords20TimerRunnable(LevelASightWords20Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.roundIndex == 1)
				Thread.sleep(2500L);
			else
				Thread.sleep(2300L);
			activity.busy = false;
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, activity.correctCount));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
