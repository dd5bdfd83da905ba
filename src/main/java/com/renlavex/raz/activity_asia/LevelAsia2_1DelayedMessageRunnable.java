/*
 * Sleeps delay milliseconds, then sends messageWhat to the activity's messageHandler, so that code
 * is handled after the pause on the handler's thread.
 */
package com.renlavex.raz.activity_asia;

class LevelAsia2_1DelayedMessageRunnable implements Runnable {
    final LevelAsia2_1Activity activity;
    private final long delay;
    private final int messageWhat;

    LevelAsia2_1DelayedMessageRunnable(LevelAsia2_1Activity activity, long delay, int messageWhat) {
        this.activity = activity;
        this.delay = delay;
        this.messageWhat = messageWhat;
    }

    public void run() {
        try {
            Thread.sleep(this.delay);
            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(this.messageWhat));
        } catch (InterruptedException e) {
            // An interrupt during the sleep drops the message.
            e.printStackTrace();
        }
    }
}
