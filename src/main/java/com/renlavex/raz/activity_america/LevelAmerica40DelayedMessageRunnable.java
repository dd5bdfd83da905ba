package com.renlavex.raz.activity_america;

class LevelAmerica40DelayedMessageRunnable implements Runnable {
	final LevelAmerica4_0Activity activity;
	private final long delay;
	private final int what;

	LevelAmerica40DelayedMessageRunnable(LevelAmerica4_0Activity activity, long delay, int what) {
		this.activity=activity;
		this.delay=delay;
		this.what=what;
	}

	@Override
	public void run() {
		try {
			// Posts through mHandler with no obj. Targeting a case that unboxes msg.obj,
			// such as 2, would throw NullPointerException.
			Thread.sleep(delay);
			activity.mHandler.sendMessage(
					activity.mHandler.obtainMessage(what));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
