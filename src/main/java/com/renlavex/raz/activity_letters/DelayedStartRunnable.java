/*
 * Sleeps for the delay given at construction, then posts code 0 to the activity's handler;
 * GameMessageHandler answers code 0 by binding the choices and scheduling its code 5 sound step.
 */
package com.renlavex.raz.activity_letters;

class DelayedStartRunnable implements Runnable {

        DelayedStartRunnable(LettersDapaoGameActivity activity,
                        long delayMillis) {
                this.activity = activity;
                this.delayMillis = delayMillis;
        }

        final LettersDapaoGameActivity activity;
        private final long delayMillis;

        public void run() {
                try {
                        Thread.sleep(this.delayMillis);
                        this.activity.handler.sendMessage(this.activity.handler
                                        .obtainMessage(0));
                } catch (InterruptedException e) {
                        // On interrupt nothing is posted, so the round never starts from this
                        // runnable.
                        e.printStackTrace();
                }
        }
}
