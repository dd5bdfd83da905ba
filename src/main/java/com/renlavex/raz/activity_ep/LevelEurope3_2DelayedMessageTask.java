/*
 * Sleeps for the delay given by the caller, in milliseconds, then posts message 4 to the
 * activity's handler. If the sleep is interrupted, no message is posted.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope3_2DelayedMessageTask implements Runnable {

    final LevelEurope3_2Activity activity;

    private final long delay;

    LevelEurope3_2DelayedMessageTask(LevelEurope3_2Activity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);
            activity.handler.sendMessage(activity.handler.obtainMessage(4));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
