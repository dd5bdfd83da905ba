/*
 * Sleeps four seconds on the thread that runs it, then sends message 7 to the activity's handler;
 * if the sleep is interrupted, no message is sent.
 */
package com.renlavex.raz.game_star;

class CloseRobotTask implements Runnable {
	
	final SpaceTravel2Activity activity;
	
	CloseRobotTask(SpaceTravel2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(4000);
			activity.handler.sendMessage(activity.handler.obtainMessage(7));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
