/*
 * Waits one second (1 * 1000 ms), then sends message 2 to the what-I-like activity's handler,
 * which WhatILikeHandler handles with the good sound and playNext.
 */
package com.renlavex.raz.level_a_game;

class SecondMessageTask implements Runnable {
    final LevelAWhatILike1Activity activity;

    SecondMessageTask(LevelAWhatILike1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1 * 1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
