/*
 * Posts message 0 to the activity's uiHandler, blocks its own thread for 1200 ms, then posts
 * message 1, so the handler sees the two messages at least 1200 ms apart.
 */
package com.renlavex.raz.activity_medal;

class GetMedalStepRunnable implements Runnable {
    final GetMedalActivity activity;

    GetMedalStepRunnable(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0));
            Thread.sleep(1200);
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
