/*
 * Runs the level-start step for the select activity. It never checks a paused flag, so message 0
 * reaches workHandler unless the sleep is interrupted.
 */
package com.renlavex.raz.activity_asia;

class StartLevelRunnable implements Runnable {

    final FlightChessAsiaSelectActivity activity;

    StartLevelRunnable(FlightChessAsiaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Starts the voice for pinyinName, waits 800 ms, then posts message 0.
            activity.playVoice(activity.pinyinName);
            // The sleep keeps the voice playing for 800 ms before the message is posted.
            Thread.sleep(800L);
            activity.workHandler.sendMessage(activity.workHandler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
