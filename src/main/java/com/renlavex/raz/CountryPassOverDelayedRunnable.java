/*
 * Waits activity.rise1000 milliseconds on the running thread, then posts message 3, which the
 * handler turns into showStage(2); an interrupt skips the message.
 */
package com.renlavex.raz;

class CountryPassOverDelayedRunnable implements Runnable {
    private final CountryPassOverActivity activity;

    CountryPassOverDelayedRunnable(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.rise1000);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
