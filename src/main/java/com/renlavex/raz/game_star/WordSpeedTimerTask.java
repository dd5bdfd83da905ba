/*
 * Counts down from readWordSpeed once per run while the game is unfinished. It cancels its Timer
 * on the run that finds the count already at zero. For example, a count of 3 cancels on the fourth
 * run.
 */
package com.renlavex.raz.game_star;

import java.util.Timer;
import java.util.TimerTask;

class WordSpeedTimerTask extends TimerTask {

	private Timer timer;
	int remainingCount;
	final SpaceTravel2Activity activity;
	
	public WordSpeedTimerTask(SpaceTravel2Activity activity, Timer timer) {
		super();
		this.activity = activity;
		remainingCount = activity.readWordSpeed;
		this.timer = timer;
	}
	
	@Override
	public void run(){
		if (!activity.isFinish) {
			if (this.remainingCount-- == 0) {
				timer.cancel();
			}
		}
	}
}
