/*
 * Sleeps on the thread that runs it for the given delay, then sends one empty message with the
 * given what code to the activity's handler, which handles it on its own thread.
 */
package com.renlavex.raz.game_star;

class GameStar2To2DelayedMessage implements Runnable {

    final GameStar2To2Activity activity;
    private final long delayMillis;
    private final int what;

    GameStar2To2DelayedMessage(GameStar2To2Activity activity, long delayMillis, int what) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            // An interrupt during the sleep jumps to the catch, so no message is sent at all.
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
