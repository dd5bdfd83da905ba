/*
 * Waits 500 ms, then sends message 8 so the handler plays the segment from column 3 of the current
 * row.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope1_2Message8Task implements Runnable{
	final LevelEurope1_2Activity activity;
	
	LevelEurope1_2Message8Task(LevelEurope1_2Activity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler.obtainMessage(8));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
