/*
 * Background step of the sight-words 4 activity, created with the index of the item to show, 0 to
 * 3. It also clears isRunnableFinish right after asking the handler to show that item.
 */
package com.renlavex.raz.level_a_game.activity;

class SightWords4DelayedRunnable implements Runnable {
	final LevelASightWords4Activity activity;
	private final int index;
	
	SightWords4DelayedRunnable(LevelASightWords4Activity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		// Message 5 shows the item after 500 ms; message 0 follows 2.5 s later unless
		// state changed.
		int idx = activity.state;

		try {
			Thread.sleep(500L);
			activity.handler.sendMessage(activity.handler.obtainMessage(
					5, index));
			activity.isRunnableFinish = false;
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// An interrupt skips the rest of the try but not this check, so message 0 can arrive early
		// and without message 5.
		if (idx == activity.state)
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, idx));
	}
}
