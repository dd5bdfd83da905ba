/*
 * Sends three codes in a row, baseWhat, baseWhat + 1 and baseWhat + 2, to the activity's handler,
 * sleeping interval milliseconds before each. For example, interval 800 and baseWhat 10 sends 10
 * at 0.8 s, 11 at 1.6 s and 12 at 2.4 s.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia1_1TripleMessageRunnable implements Runnable {
    final LevelAsia1_1Activity activity;
    private final long interval;
    private final int baseWhat;

    LevelAsia1_1TripleMessageRunnable(LevelAsia1_1Activity activity, long interval, int baseWhat) {
        this.activity = activity;
        this.interval = interval;
        this.baseWhat = baseWhat;
    }

    public void run() {
        try {
            Thread.sleep(this.interval);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.baseWhat));
            Thread.sleep(this.interval);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.baseWhat + 1));
            Thread.sleep(this.interval);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(this.baseWhat + 2));
        } catch (InterruptedException e) {
            // An interrupt ends the sequence, so codes not yet sent are never delivered.
            e.printStackTrace();
        }
    }
}
