/*
 * Sleeps delay milliseconds, then posts the given what code to LevelAmerica4_1Activity's handler
 * with arg boxed as an Integer in obj, the form its cases 2 and 4 unbox. An interrupt during the
 * sleep sends nothing.
 */
package com.renlavex.raz.activity_america;

class LevelAmerica41DelayedMessageRunnable implements Runnable{
	final LevelAmerica4_1Activity activity;
	private final long delay;
	private final int what;
	private final int arg;
	
	LevelAmerica41DelayedMessageRunnable(LevelAmerica4_1Activity activity, long delay,
			int what,int arg) {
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
							what,arg));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
