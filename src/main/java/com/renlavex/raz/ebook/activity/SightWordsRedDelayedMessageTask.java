/*
 * Sends a chosen message code to a SightWordsRedActivity's handler 2.7 s after it runs. The code
 * is fixed when the task is built and is sent even if the sleep is interrupted.
 */
package com.renlavex.raz.ebook.activity;

class SightWordsRedDelayedMessageTask implements  Runnable {
    final SightWordsRedActivity activity;
    private final int what;

    SightWordsRedDelayedMessageTask (SightWordsRedActivity activity, int w) {
        this.activity = activity;
        what = w;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2700);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(what));
    }
}
