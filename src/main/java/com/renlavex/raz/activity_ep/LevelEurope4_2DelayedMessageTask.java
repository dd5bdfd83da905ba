/*
 * Sleeps for the delay given by the caller, in milliseconds, then posts message 4 to the
 * activity's handler. If the sleep is interrupted, nothing is posted.
 */
package com.renlavex.raz.activity_ep;

class LevelEurope4_2DelayedMessageTask implements Runnable {

    final LevelEurope4_2Activity activity;

    private final long delay;

    LevelEurope4_2DelayedMessageTask(LevelEurope4_2Activity activity, long delay) {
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
