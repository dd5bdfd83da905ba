/*
 * Waits three seconds on the running thread, then posts message 3 to the activity's handler;
 * Level12Handler treats 3 as the end of answering.
 */
package com.renlavex.raz.activity_starBase;

/**
 *
 *  RunNable 中延迟发送信息
 *
 */
class Level12DelayedMessage implements Runnable {
    final Level12Activity activity;

    Level12DelayedMessage(Level12Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            // sendMessage moves the follow-up onto the handler's thread instead of this one.
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(3));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
