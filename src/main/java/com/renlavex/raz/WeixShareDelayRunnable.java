/*
 * Waits half a second, so it belongs off the UI thread, then sends message 2 to uiHandler. If
 * interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz;

class WeixShareDelayRunnable implements Runnable {
	
	final WeixShareActivity activity;

	WeixShareDelayRunnable(WeixShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
			activity.uiHandler.sendMessage(activity.uiHandler
					.obtainMessage(2));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
