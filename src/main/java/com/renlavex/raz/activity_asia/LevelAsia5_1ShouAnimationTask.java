/*
 * Staggers three animations: after 100 ms it posts code 7 for shouLeft, 800 ms later code 8 for
 * shouRight, and after another 800 ms code 9 for both, about 1700 ms in all.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia5_1ShouAnimationTask implements Runnable {

	final LevelAsia5_1Activity activity;

	LevelAsia5_1ShouAnimationTask(LevelAsia5_1Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// An interrupt at any sleep drops the posts still to come.
		try {
			Thread.sleep(100L);
			activity.handler.sendMessage(activity.handler.obtainMessage(7));
			Thread.sleep(800L);
			activity.handler.sendMessage(activity.handler.obtainMessage(8));
			Thread.sleep(800L);
			activity.handler.sendMessage(activity.handler.obtainMessage(9));
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
