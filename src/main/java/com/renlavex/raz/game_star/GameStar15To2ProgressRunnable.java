/*
 * Steps a local progress value from 0 by 3, sleeping 91 ms each time, until it passes 97, then
 * sets it to 100 and leaves the loop.
 */
package com.renlavex.raz.game_star;

class GameStar15To2ProgressRunnable implements Runnable {
    final GameStar15To2Activity activity;

    GameStar15To2ProgressRunnable(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean tag = true;
        int progress = 0;
        while (tag && progress <= 100) {
            // For example, 96 becomes 99, and then 99 is over 97, so progress becomes 100 and the
            // loop ends. That makes 34 sleeps, about 3094 ms in all.
            if (progress <= 97) {
                progress += 3;
            } else {
                tag = false;
                progress = 100;
            }
            try {
                Thread.sleep(91);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
