package com.renlavex.raz.level_a_game.activity;

class SightWords2TimerRunnable implements Runnable {

	final LevelASightWords2Activity activity;

	SightWords2TimerRunnable(LevelASightWords2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// stepIndex is captured; message 0 goes out after 3 s only if it is unchanged.
		int idx = activity.stepIndex;

		try {
			Thread.sleep(500L);
			// finished clears after 500 ms.
			activity.finished = false;
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (idx == activity.stepIndex)
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, idx));
	}
}
