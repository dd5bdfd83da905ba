package com.renlavex.raz.ebook.activity;

/**
 * A one-shot runnable task that waits for a specified delay and then sends a
 * message with the given what code to the activity's handler.
 */
class DelayedMessageTask2 implements Runnable {
	private final long delayMillis;
	private final int messageWhat;
	final SightWordsReview2Activity activity;
	
	DelayedMessageTask2(SightWordsReview2Activity activity,long delayMillis, int messageWhat) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.messageWhat = messageWhat;
	}

	/**
	 * Blocks the calling thread for delayMillis, so run it off the UI thread; if interrupted, the
	 * message is never sent.
	 */
	public void run() {
		try {
			Thread.sleep(delayMillis);
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
