/*
 * Waits 2400 ms, then posts code 0 so the room screen's handler finishes the activity; an
 * interrupt keeps it open.
 */
package com.renlavex.raz.level_a_game;

class LevelAMyRoom2ExitTask implements Runnable {
	final  LevelAMyRoom2Activity activity;
	LevelAMyRoom2ExitTask(final LevelAMyRoom2Activity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			Thread.sleep(2400);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
