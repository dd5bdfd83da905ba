/*
 * Sleeps ten seconds, so it belongs off the UI thread, then sends message 0 to the activity
 * handler. If interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz;

class VideoPlayHideRunnable implements Runnable {
	
	final VideoPlayActivity activity;

	VideoPlayHideRunnable(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(10000);
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
