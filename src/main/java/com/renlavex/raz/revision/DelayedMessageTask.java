/*
 * Generic delayed sender for the test activity: it sleeps for the given number of milliseconds,
 * then sends an empty message with the given what code.
 */
package com.renlavex.raz.revision;

class DelayedMessageTask implements Runnable {

	final TestActivity activity;
	private final long delay;
	private final int what;

	DelayedMessageTask(TestActivity activity, long delayed, int msgType) {
		this.activity = activity;
		delay = delayed;
		what = msgType;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			activity.handler.sendMessage(activity.handler.obtainMessage(what));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
