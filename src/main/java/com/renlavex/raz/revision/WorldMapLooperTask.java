/*
 * Prepares a Looper on the worker thread, then sends message 1 to the world map activity's
 * uiHandler.
 */
package com.renlavex.raz.revision;

import android.os.Looper;

class WorldMapLooperTask implements Runnable {

	final WorldMapActivity activity;

	WorldMapLooperTask(WorldMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1));
		Looper.myLooper().quit();
		Looper.loop();
	}

}
