/*
 * Posts message 1 to the activity's guardHandler, sleeps 700 ms, then posts message 2, so the
 * handler receives the two messages at least 700 ms apart and in that order.
 */
package com.renlavex.raz.activity_medal;

class GetMedalAnimRunnable implements Runnable {
    final GetMedalActivity activity;

    GetMedalAnimRunnable(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.guardHandler.sendMessage(activity.guardHandler.obtainMessage(1));
            Thread.sleep(700);
            activity.guardHandler.sendMessage(activity.guardHandler.obtainMessage(2));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
