package com.renlavex.raz.game_star;

/**
 * Sleeps delayMillis on the calling thread and then posts what to the activity handler. An
 * interrupt prints the trace and sends nothing.
 */
class GameStar9To2DelayedMessageRunnable implements Runnable {
	private final GameStar9To2Activity activity;
	private final long delayMillis;
	private final int what;

	GameStar9To2DelayedMessageRunnable(GameStar9To2Activity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.what = what;
	}

	public void run() {
		try {
			Thread.sleep(delayMillis);
			// Message 2 gets true as its object because the handler casts obj to Boolean for that
			// case; a bare message 2 would fail unboxing null.
			if (what == 2) {
				activity.handler.sendMessage(activity.handler.obtainMessage(what, true));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(what));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
