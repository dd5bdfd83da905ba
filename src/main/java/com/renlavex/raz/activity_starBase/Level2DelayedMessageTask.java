/*
 * Sleeps delayMillis, then sends message 1 with param to Level2Activity's handler, where
 * Level2Handler shows a view only for 10, 15, 21 or 27.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Message;

class Level2DelayedMessageTask implements Runnable {

        final Level2Activity activity;
        private final long delayMillis;
        private final int param;

        Level2DelayedMessageTask(Level2Activity a, long ms, int p) {
            activity = a;
            delayMillis = ms;
            param = p;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                Message msg = activity.handler.obtainMessage(1,
                        Integer.valueOf(param));
                activity.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                // If the sleep is interrupted, no message is sent.
                e.printStackTrace();
            }
        }
    }
