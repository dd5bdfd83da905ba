/*
 * Raises the ring's progress by one every 30 ms. Since the loop checks j against 100 before it
 * increments, the values go 1 to 101, about three seconds in all. isStartTimeFinish turns true
 * from 100 on.
 */
package com.renlavex.raz.game_star;

class GameStar10To2ProgressRunnable implements Runnable {
	
	final GameStar10To2Activity activity;
	
	GameStar10To2ProgressRunnable(GameStar10To2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean flag = true;
		int j = 0;
		while (flag && j <= 100) {
			if (j <= 100) {
				j++;
			} else {
				j = 100;
				flag = false;
			}
			try {
				Thread.sleep(30);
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
