/*
 * Reads stepCount at 500 ms and again at 2.1 s, releasing clickLocked early for odd counts and
 * reporting finished pairs to Words9Handler.
 */
package com.renlavex.raz.level_a_game.activity;

// Background chooser thread: waits 2.1 s then evaluates each completed pair
class Words9CheckTask implements Runnable {

	final LevelASightWords9Activity activity;

	Words9CheckTask(LevelASightWords9Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			if (activity.stepCount % 2 != 0) {
				activity.clickLocked = false;
			}
			Thread.sleep(1600);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// For an even non-zero stepCount such as 4, clicks unlock and message 0 carries 4. A count
		// of zero sends nothing.
		if (activity.stepCount > 0 && activity.stepCount % 2 == 0) {
			activity.clickLocked = false;
			activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.stepCount));
		}
	}
}
