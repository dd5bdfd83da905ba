/*
 * Fills roundProgressBar from 0 to 100 in steps of 3, one step every 91 ms: 3, 6, ..., 99, then
 * 100, for 34 updates or about 3.1 s.
 */
package com.renlavex.raz.game_star;

class GameStar3To2ProgressTask implements Runnable {

    final GameStar3To2Activity activity;

    GameStar3To2ProgressTask(GameStar3To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean b = true;
        int progress = 0;
        while (b && (progress <= 100)) {
            // After 96 becomes 99, the next pass sees 99 > 97, sets 100 and clears b, so 100 is
            // the last value set.
            if (progress <= 97) {
                progress += 3;
            } else {
                b = false;
                progress = 100;
            }
            try {
                // An interrupt is only printed and the loop keeps going, so the bar still reaches
                // 100.
                Thread.sleep(91);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.roundProgressBar.setProgress(progress);
        }
    }
}
