/*
 * Calls the activity's hideHamster directly, then sends message 1, which HamsterHomeHandler
 * handles by restoring the root view's idle background.
 */
package com.renlavex.raz.level_a_game;

class HamsterHideTask implements Runnable {
    final LevelAHamsterHome1Activity activity;

    HamsterHideTask(LevelAHamsterHome1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideHamster();
        activity.handler.sendMessage(activity.handler.obtainMessage(1));
    }
}
