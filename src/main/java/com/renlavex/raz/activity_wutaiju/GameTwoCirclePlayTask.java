/*
 * Marks the game-two activity's segment as active, then hands the serial fixed at construction to
 * its setCirclePlay, on the thread that runs this task.
 */
package com.renlavex.raz.activity_wutaiju;

/**
 * 行播放线程（多步播放） (Line playback thread - multi-step playback)
 */
class GameTwoCirclePlayTask implements Runnable {

    GameTwoCirclePlayTask(WutaijuGame02Activity wutaijuGame02Activity, int startSerialId) {
        activity = wutaijuGame02Activity;
        this.startSerialId = startSerialId;
    }

    public void run() {
        activity.segmentActive = true;
        activity.setCirclePlay(startSerialId);
    }

    private final WutaijuGame02Activity activity;
    private final int startSerialId;

}
