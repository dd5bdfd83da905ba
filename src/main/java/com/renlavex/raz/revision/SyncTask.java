/*
 * Sends only an empty message 0, moving the map refresh onto the UI handler's thread.
 */
package com.renlavex.raz.revision;

class SyncTask implements Runnable {

	final WorldMapActivity activity;

	SyncTask(WorldMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * 进度已在 onResume 里重新读出，交给 handler 的消息0刷新地图
	 */
	@Override
	public void run() {
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0));
	}
}
