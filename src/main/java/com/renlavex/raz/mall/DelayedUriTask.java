package com.renlavex.raz.mall;

/**
 * Sleeps on its own thread, then posts the given message to the home page's eventHandler, which
 * lets the next http link be routed again.
 */
class DelayedUriTask implements Runnable {
	final MallHomePageActivity activity;
	private final long delayMillis;
	private final int messageWhat;

	DelayedUriTask(MallHomePageActivity activity, long delayMillis, int what) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.messageWhat = what;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.eventHandler.sendMessage(activity.eventHandler.obtainMessage(messageWhat));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
