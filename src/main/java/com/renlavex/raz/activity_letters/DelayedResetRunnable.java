/*
 * After slideDuration milliseconds on its own thread, posts code 6 to the activity's handler;
 * GameMessageHandler answers code 6 by clearing activity.busy, and its code 1 step starts this
 * runnable.
 */
package com.renlavex.raz.activity_letters;

class DelayedResetRunnable implements Runnable {

        DelayedResetRunnable(GameMessageHandler caller) {
                this.host = caller;
        }

        final GameMessageHandler host;

        @Override
        public void run() {
                try {
                        Thread.sleep(host.activity.slideDuration);
                        host.activity.handler.sendMessage(host.activity.handler
                                        .obtainMessage(6));
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }
        }
}
