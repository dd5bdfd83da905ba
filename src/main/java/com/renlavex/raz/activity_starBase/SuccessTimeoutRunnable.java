/*
 * Waits 11 seconds on the running thread, then posts message 7, which SuccessHandler handles by
 * dismissing the dialog.
 */
package com.renlavex.raz.activity_starBase;

class SuccessTimeoutRunnable implements Runnable {
    final SuccessActivity activity;

    SuccessTimeoutRunnable(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(11000);
            activity.handler
                    .sendMessage(activity.handler
                            .obtainMessage(7));
        } catch (InterruptedException e) {
            // If the sleep is interrupted, message 7 is never sent and the dialog stays open.
            e.printStackTrace();
        }
    }
}
