/*
 * Sleeps for delayMillis on whatever thread runs it, then hands the text to
 * Level12Activity.speakText, so the wait blocks that thread.
 */
package com.renlavex.raz.activity_starBase;

/**
 *
 *  RunNable 中延迟播放语音
 *
 */
class Level12DelayedCall implements Runnable {
    final Level12Activity activity;
    private final long delayMillis;
    private final String text;

    Level12DelayedCall(Level12Activity activity, long delayMillis, String text) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the text is never spoken and the exception is only
            // printed.
            Thread.sleep(delayMillis);
            Level12Activity.speakText(activity, text);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
