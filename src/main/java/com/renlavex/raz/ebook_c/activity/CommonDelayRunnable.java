/*
 * Blocks the thread that runs it, so it belongs off the UI thread; if interrupted, message 5 is
 * never sent.
 */
package com.renlavex.raz.ebook_c.activity;

/**
 * 延时2秒后向播放handler发送消息5
 */
class CommonDelayRunnable implements Runnable {
	final EbookLevelCCommonActivity activity;

	CommonDelayRunnable(EbookLevelCCommonActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(2000);
			activity.playHandler.sendMessage(activity.playHandler
					.obtainMessage(5));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
