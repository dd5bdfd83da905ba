/*
 * Blocks its thread for two seconds, then sends message 5 to the activity's playbackHandler. If
 * the sleep is interrupted, it prints the trace and sends nothing.
 */
package com.renlavex.raz.ebook_africa.activity;

class DelayedFinishRunnable implements Runnable {

    final EbookAfricaCommonActivity activity;

    DelayedFinishRunnable(EbookAfricaCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.playbackHandler.sendMessage(activity.playbackHandler
                    .obtainMessage(5));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
