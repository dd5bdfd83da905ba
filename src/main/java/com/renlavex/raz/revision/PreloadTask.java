/*
 * A Runnable that waits, then sends message 2 to the world map's UI handler with the scroll offset
 * in arg1.
 */
package com.renlavex.raz.revision;

class PreloadTask implements Runnable {

	final WorldMapActivity activity;
	private final int offset;

	PreloadTask(WorldMapActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	/**
	 * 等地图布局完成后，用消息2把地图滚到 offset
	 */
	@Override
	public void run() {
		try {
			// This blocks the running thread for 500 ms. If the thread is interrupted, the message
			// is not sent.
			Thread.sleep(500);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(2, offset, 0));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
