/*
 * Posts code 5 to the activity's handler 50 ms before slideDuration ends, so with a slideDuration
 * of 300 it sleeps 250 ms; GameMessageHandler then plays the current letter and lays out the
 * choices.
 */
package com.renlavex.raz.activity_letters;

class DelayedSoundRunnable implements Runnable {

        DelayedSoundRunnable(GameMessageHandler caller) {
                this.host = caller;
        }

        final GameMessageHandler host;

        @Override
        public void run() {
                try {
                        Thread.sleep(host.activity.slideDuration - 50L);
                        host.activity.handler.sendMessage(host.activity.handler
                                        .obtainMessage(5));
                } catch (InterruptedException e) {
                        e.printStackTrace();
                }
        }
}
