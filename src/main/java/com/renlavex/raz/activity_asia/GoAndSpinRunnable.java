package com.renlavex.raz.activity_asia;

/**
 * Plays the go and spin effects, then posts message 0. A cancel at any checkpoint records step 1
 * instead.
 */
class GoAndSpinRunnable implements Runnable {

    final FlightChessAsiaActivity activity;

    GoAndSpinRunnable(FlightChessAsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // when cancelled, remember the step to continue from later
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.playPinyin("qi_go");
            Thread.sleep(1500L);
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.playPinyin("qi_zhuanpan");
            // rotateDuration must be at least 1500 ms because Thread.sleep throws on a negative
            // value. For example, 4000 waits 2500 more.
            Thread.sleep(activity.rotateDuration - 1500L);
            if (activity.paused) {
                activity.pendingAction = 1;
                return;
            }
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
