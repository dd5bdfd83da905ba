/*
 * Waits 2500 ms, then posts code 0 so the handler calls playEgGood and advances the step; an
 * interrupt skips both.
 */
package com.renlavex.raz.level_a_game;

class LevelATheseShoes1ShowTask implements Runnable {
	final  LevelATheseShoes1Activity activity;
	LevelATheseShoes1ShowTask(final LevelATheseShoes1Activity activity) {this.activity = activity;}

	@Override
	public void run() {
		try {
			Thread.sleep(2500);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
