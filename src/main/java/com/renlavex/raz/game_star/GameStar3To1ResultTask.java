/*
 * Waits 2800 ms, then sends handler message 2 with a pass once goodNum reaches 10, or message 1
 * for the next question otherwise.
 */
package com.renlavex.raz.game_star;

class GameStar3To1ResultTask implements Runnable {

    final GameStar3To1Activity activity;

    GameStar3To1ResultTask(GameStar3To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt during this wait jumps to the catch, so neither message is sent.
            Thread.sleep(2800);
            if (activity.goodNum >= 10) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, true));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(1));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
