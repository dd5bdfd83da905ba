/*
 * Sleeps two seconds, so it belongs off the UI thread, then sends message 0 to loadHandler. If
 * interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz;

class WebViewBottomDelayRunnable implements Runnable {
	final WebViewBottomActivity activity;

	WebViewBottomDelayRunnable(WebViewBottomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.loadHandler.sendMessage(activity.loadHandler
					.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
