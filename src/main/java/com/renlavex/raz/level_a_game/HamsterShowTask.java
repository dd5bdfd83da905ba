/*
 * Calls the activity's showHamster, then sends message 0 so that HamsterHomeHandler starts the
 * hamster and shou animations.
 */
package com.renlavex.raz.level_a_game;

class HamsterShowTask implements Runnable {
    final LevelAHamsterHome1Activity activity;

    HamsterShowTask(LevelAHamsterHome1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showHamster();
        activity.handler.sendMessage(activity.handler.obtainMessage(0));
    }
}
