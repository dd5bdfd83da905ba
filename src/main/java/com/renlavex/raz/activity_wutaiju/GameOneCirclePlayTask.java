/*
 * Marks the game-one activity's segment as active, then passes the serial fixed at construction to
 * its setCirclePlay, on whichever thread runs this task.
 */
package com.renlavex.raz.activity_wutaiju;

/**
 * 行播放线程（多步播放） (Line playback thread - multi-step playback)
 */
class GameOneCirclePlayTask implements Runnable {

	GameOneCirclePlayTask(WutaijuGame01Activity wutaijuGame01Activity, int startSerialId) {
		activity = wutaijuGame01Activity;
		this.startSerialId = startSerialId;
	}

	public void run() {
		activity.segmentActive = true;
		activity.setCirclePlay(startSerialId);
	}

	private final WutaijuGame01Activity activity;
	private final int startSerialId;

}
