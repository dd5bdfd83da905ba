/*
 * Ends the sheep activity in two steps: it sends message 0 to the activity's handler at once,
 * which BaaSheepHandler treats as the good sound, and message 1 (finish) 2400 ms later.
 */
package com.renlavex.raz.level_a_game;

class BaaSheepSequenceTask implements Runnable {

    final LevelABaaSheep1Activity activity;

    BaaSheepSequenceTask(LevelABaaSheep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
            Thread.sleep(2400);
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
        } catch (InterruptedException e) {
            // This runs only if the thread is interrupted during the sleep, and message 1 is then
            // never sent.
            e.printStackTrace();
        }
    }
}
