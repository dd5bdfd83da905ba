/*
 * Sleeps 2.8 s on its own thread, then posts to the activity's handler: code 2 with true when
 * goodNum is at least 10, otherwise code 1.
 */
package com.renlavex.raz.game_star;

/**
 * 好人数量判定任务
 * */
class GoodNumCheckTask implements Runnable {

	final GameStar12To1Activity activity;
	
	GoodNumCheckTask(GameStar12To1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2800);
			if (activity.goodNum >= 10) {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(1));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
