/*
 * Feeds GameStar7To2Activity's circular progress bar the values 1 to 101 in steps of one, sleeping
 * 30 ms before each, about 3030 ms in all. isStartTimeFinish is set once progress reaches 100.
 */
package com.renlavex.raz.game_star;

class GameStar7To2ProgressTask implements Runnable {
	final GameStar7To2Activity activity;

	GameStar7To2ProgressTask(GameStar7To2Activity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		boolean flag = true;
		// 当前进度
		int progress = 0;
		while (flag && progress <= 100) {
			if (progress <= 100) {
				progress++;
			} else {
				progress = 100;
				flag = false;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.circlePb.setCurrentProgress(progress);
			if (progress >= 100) {
				activity.isStartTimeFinish = true;
			}
		}
	}
}
