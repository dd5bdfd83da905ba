/*
 * Sends message 3 at once, which HamsterHomeHandler uses for the good sound, then message 4
 * (finish) 2400 ms later; an interrupt during the sleep drops message 4.
 */
package com.renlavex.raz.level_a_game;

class HamsterSequenceTask implements Runnable {

    final LevelAHamsterHome1Activity activity;

    HamsterSequenceTask(LevelAHamsterHome1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
            Thread.sleep(2400);
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
