/*
 * Sleeps 800 milliseconds on the running thread, then posts message 9 so the handler makes the
 * passport image visible; an interrupt cancels the message.
 */
package com.renlavex.raz;

class CountryPassOverShowRunnable implements Runnable {
    private final CountryPassOverActivity activity;

    CountryPassOverShowRunnable(CountryPassOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800);
            activity.handler.sendMessage(activity.handler.obtainMessage(9));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
