/*
 * After 500 ms, sends message 2 carrying a sound file name as its obj; HamsterHomeHandler prefixes
 * that name with the level A game path and plays the file.
 */
package com.renlavex.raz.level_a_game;

class HamsterSoundTask implements Runnable {
    final LevelAHamsterHome1Activity activity;

    private final String message;

    HamsterSoundTask(LevelAHamsterHome1Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            activity.handler.sendMessage(activity.handler.obtainMessage(2, message));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
