/*
 * Sleeps for the delay given at construction on whatever thread runs it, then sends a message with
 * the given code to the activity's handler, so the handler acts only after the pause.
 */
package com.renlavex.raz.samples.VideoPlayback.app.VideoPlayback;

class DelayedMessageRunnable implements Runnable {
    final MofaNewstActivity activity;
    private final long delayMillis;
    private final int what;

    DelayedMessageRunnable(MofaNewstActivity activity, long delayMillis, int what) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.what = what;
    }

    @Override
    public void run() {
        try {
            // If this sleep is interrupted, no message is sent and only the stack trace is
            // printed.
            Thread.sleep(delayMillis);
            activity.handler.sendMessage(activity.handler.obtainMessage(what));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
