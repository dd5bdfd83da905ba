/*
 * Sends message code 3 to the activity's handler twice: first after a 1500 ms wait, then again
 * 1500 ms later, about 3 seconds after the thread starts.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

class DelayedRetryRunnable implements Runnable {
    final MofaNewstActivity activity;

    DelayedRetryRunnable(MofaNewstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
            // An interrupt during the first sleep skips both sends; an interrupt during this one
            // skips only the second.
            Thread.sleep(1500);
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
