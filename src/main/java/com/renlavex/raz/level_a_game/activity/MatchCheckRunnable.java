/*
 * Runs in the background and decides, after a one-second pause, whether the entry at index matches
 * the entry at firstSelected in the shuffled array. On a match it marks both values done and sends
 * message 1 with index to the activity's handler; otherwise it sends message 2.
 */
package com.renlavex.raz.level_a_game.activity;

class MatchCheckRunnable implements Runnable {
	final LevelASightWords16Activity activity;
	private final int index;

	MatchCheckRunnable(LevelASightWords16Activity activity,
			int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			// entries three apart form a matching pair
			if(Math.abs(activity.shuffled[activity.firstSelected]
					- activity.shuffled[index]) == 3) {
				// itemDone is indexed by the stored values, not by positions; e.g. values 1 and 4
				// differ by 3, so itemDone[4] and itemDone[1] are set.
				activity.itemDone[activity.shuffled[index]] = true;
				activity.itemDone[activity.shuffled[activity.firstSelected]] = true;
				activity.handler.sendMessage(activity.handler.obtainMessage(
						1, index));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(
						2, index));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
