/*
 * Sleeps three seconds on the running thread, then posts message 1 so the delayed start runs on
 * the handler's thread.
 */
package com.renlavex.raz.activity_starBase;

/**
 * 延迟开始播放的runnable
 *
 */

class SayItDelayedStart implements Runnable {
    final SayItActivity activity;

    SayItDelayedStart(SayItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the message is never sent.
            Thread.sleep(3000);
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(1));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
