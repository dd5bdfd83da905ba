/*
 * Waits 500 ms on its own thread, then sends message 6 to LevelASightWords15Activity's handler; if
 * interrupted, no message is sent.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords15DelayRunnable implements Runnable {

	final LevelASightWords15Activity activity;
	
	SightWords15DelayRunnable(LevelASightWords15Activity activity){
		this.activity = activity;
	}		

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.handler.sendMessage(activity.handler
					.obtainMessage(6));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
