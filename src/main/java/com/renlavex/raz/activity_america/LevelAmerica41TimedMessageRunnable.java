/*
 * Sleeps delay milliseconds, then sends what through LevelAmerica4_1Activity's handler with arg
 * boxed into obj as an Integer.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica41TimedMessageRunnable implements Runnable {
	final LevelAmerica4_1Activity activity;
	private final long delay;
	private final int what;
	private final int arg;

	LevelAmerica41TimedMessageRunnable(LevelAmerica4_1Activity activity, long delay,
			int what, int arg) {
		this.activity=activity;
		this.delay=delay;
		this.what=what;
		this.arg=arg;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			activity.handler.sendMessage(
					activity.handler.obtainMessage(
							what, arg));
		} catch (InterruptedException e) {
			// After an interrupt, the trace is printed and the message is never sent.
			e.printStackTrace();
		}
	}

}
