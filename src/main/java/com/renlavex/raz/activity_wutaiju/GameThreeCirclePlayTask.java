/*
 * Sets circleRunning, then blocks in setCirclePlay, polling the video every 150 ms until the step
 * ends, stepSerial moves past this serial, or looping stops.
 */
package com.renlavex.raz.activity_wutaiju;

/**
 * 行播放线程（多步播放） (Line playback thread - multi-step playback)
 */
class GameThreeCirclePlayTask implements Runnable {

    GameThreeCirclePlayTask(WutaijuGame03Activity wutaijuGame03Activity, int startSerialId) {
        activity = wutaijuGame03Activity;
        this.startSerialId = startSerialId;
    }

    public void run() {
        activity.circleRunning = true;
        activity.setCirclePlay(startSerialId);
    }

    private final WutaijuGame03Activity activity;
    private final int startSerialId;

}
