/*
 * Sends message 3 to the what-I-like activity's handler after a fixed pause; WhatILikeHandler
 * treats that message as finishing the activity.
 */
package com.renlavex.raz.level_a_game;

/**
 * 延迟时间后结束
 * 
 */
class DelayedExitTask implements Runnable {
    final LevelAWhatILike1Activity activity;

    DelayedExitTask(LevelAWhatILike1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This is integer arithmetic: 180 * 80 = 14400, and 14400 / 6 gives a 2400 ms pause.
            Thread.sleep(180 * 80 / 6);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
