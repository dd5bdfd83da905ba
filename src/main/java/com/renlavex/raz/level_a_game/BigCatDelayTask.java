/*
 * Sends one message to the cat activity's handler after delayMillis; when what is 1, it first
 * sends message 2 after 500 ms, which BigCatHandler uses to open CommonGoodActivity.
 */
package com.renlavex.raz.level_a_game;

class BigCatDelayTask implements Runnable {

    final LevelABigCat1Activity activity;
    private final int what;
    private final long delayMillis;

    BigCatDelayTask(LevelABigCat1Activity activity, int what, long delayMillis) {
        this.activity = activity;
        this.what = what;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            // Example: what 1 with delay 2000 sends message 2 at 0.5 s and message 1 at 2.5 s,
            // while what 0 with delay 1000 sends only message 0 at 1 s.
            if (what == 1) {
                Thread.sleep(500);
                // 打开 CommonGoodActivity
                activity.handler.sendMessage(activity.handler.obtainMessage(2));
            }
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
