/*
 * Waits 2400 ms, then posts code 1 so the first shoes screen's handler finishes the activity; an
 * interrupt keeps it open.
 */
package com.renlavex.raz.level_a_game;

class LevelATheseShoes1ExitTask implements Runnable {
	final  LevelATheseShoes1Activity activity;
	LevelATheseShoes1ExitTask(final LevelATheseShoes1Activity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			Thread.sleep(2400);
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
