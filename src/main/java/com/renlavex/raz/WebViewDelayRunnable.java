/*
 * Sleeps two seconds, so it belongs off the UI thread, then sends message 0 to shareHandler. If
 * interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz;

class WebViewDelayRunnable implements Runnable {
	final WebViewActivity activity;

	WebViewDelayRunnable(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			activity.shareHandler.sendMessage(activity.shareHandler
					.obtainMessage(0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
