/*
 * Posts message 1 at once to shake the open-box button, waits activity.rise1600 milliseconds on
 * the running thread, then posts message 2 so the animations are cleared unless the box was
 * opened.
 */
package com.renlavex.raz;

class CountryPassOverShakeRunnable implements Runnable {
    private final CountryPassOverActivity activity;

    CountryPassOverShakeRunnable(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.sendMessage(activity.handler.obtainMessage(1));
            Thread.sleep(activity.rise1600);
            activity.handler.sendMessage(activity.handler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
