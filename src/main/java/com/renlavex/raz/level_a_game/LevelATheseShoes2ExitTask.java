package com.renlavex.raz.level_a_game;

/**
 * Waits 2400 ms, then sends code 2 so the handler finishes the activity.
 */
class LevelATheseShoes2ExitTask implements Runnable {
	final  LevelATheseShoes2Activity activity;
	LevelATheseShoes2ExitTask(final LevelATheseShoes2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2400);
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
