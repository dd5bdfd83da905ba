/*
 * Sleeps slotSize times 18 milliseconds, then posts message 0 to the activity's guardHandler; for
 * example, a slotSize of 50 gives a 900 ms wait.
 */
package com.renlavex.raz.activity_medal;

class GetMedalDelayRunnable implements Runnable {
    final GetMedalActivity activity;

    GetMedalDelayRunnable(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.slotSize * 18);
            activity.guardHandler.sendMessage(activity.guardHandler.obtainMessage(0));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
