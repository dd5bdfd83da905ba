package com.renlavex.raz.level_a_game.activity;

class SightWords2TimerRunnable implements Runnable {

	final LevelASightWords2Activity activity;

	SightWords2TimerRunnable(LevelASightWords2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// state is captured; message 0 goes out after 3 s only if it is unchanged.
		int idx = activity.state;

		try {
			Thread.sleep(500L);
			// isRunnableFinish clears after 500 ms.
			activity.isRunnableFinish = false;
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (idx == activity.state)
			activity.handler.sendMessage(activity.handler.obtainMessage(
					0, idx));
	}
}
