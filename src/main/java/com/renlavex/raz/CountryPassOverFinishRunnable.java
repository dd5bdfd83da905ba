/*
 * Blocks its thread for 3 seconds, then posts message 0 to close out the screen. If alreadyPlayed
 * is set, it first waits 1.5 seconds and posts message 10 so the country is marked passed.
 */
package com.renlavex.raz;

class CountryPassOverFinishRunnable implements Runnable {
    private final CountryPassOverActivity activity;

    CountryPassOverFinishRunnable(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.alreadyPlayed) {
                Thread.sleep(1500);
                activity.handler.sendMessage(activity.handler.obtainMessage(10));
            }
            Thread.sleep(3000);
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (Exception e) {
        }
    }
}
