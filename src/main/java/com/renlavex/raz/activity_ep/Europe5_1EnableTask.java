/*
 * Sets canAnswer 500 ms after it starts running; an interrupt during the sleep leaves canAnswer
 * unchanged.
 */
package com.renlavex.raz.activity_ep;

class Europe5_1EnableTask implements Runnable {
	final LevelEurope5_1Activity activity;

	Europe5_1EnableTask(LevelEurope5_1Activity owner) {
		activity = owner;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.canAnswer = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
