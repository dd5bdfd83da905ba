/*
 * After 300 ms, sends message 0 to the second hamster activity's handler, which
 * HamsterHome2Handler handles by hiding the hamster view.
 */
package com.renlavex.raz.level_a_game;

class Hamster2DelayTask implements Runnable {
    final LevelAHamsterHome2Activity activity;

    Hamster2DelayTask(LevelAHamsterHome2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
