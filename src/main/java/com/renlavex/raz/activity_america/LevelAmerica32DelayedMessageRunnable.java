/*
 * Blocks for 500 ms, then posts message 8. LevelAmerica32Handler handles 8 by hiding the options
 * and seeking to column 3 of the current row.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica32DelayedMessageRunnable implements Runnable {
	LevelAmerica32DelayedMessageRunnable(LevelAmerica3_2Activity activity){
		this.activity=activity;
	}
	final LevelAmerica3_2Activity activity;
	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(8));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
