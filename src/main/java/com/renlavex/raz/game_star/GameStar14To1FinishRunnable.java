/*
 * Waits 2.8 seconds on a worker thread, then posts message 2 with true once goodNum has reached
 * 10, or message 1 to go on otherwise.
 */
package com.renlavex.raz.game_star;

class GameStar14To1FinishRunnable implements Runnable {
    final GameStar14To1Activity activity;

    GameStar14To1FinishRunnable(GameStar14To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks the calling thread. If the thread is interrupted, the catch skips
            // sending any message.
            Thread.sleep(2800);
            if (activity.goodNum >= 10) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2,
                        true));
            } else {
                activity.handler.sendMessage(activity.handler.obtainMessage(1));
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
