/*
 * Raises the ring's progress by one every 60 ms, from 1 to 100, about six seconds in all.
 * isStartTimeFinish is set on the last step.
 */
package com.renlavex.raz.game_star;

class GameStar11To2ProgressRunnable implements Runnable {
	
	final GameStar11To2Activity activity;
	
	GameStar11To2ProgressRunnable(GameStar11To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean flag = true;
		int j = 0;
		while (flag && j < 100) {
			if (j <= 100) {
				j++;
			} else {
				j = 100;
				flag = false;
			}
			try {
				Thread.sleep(60);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.circlePb.setCurrentProgress(j);
			if(j >= 100){
				activity.isStartTimeFinish = true;
			}
			
			

		}
	}
}
