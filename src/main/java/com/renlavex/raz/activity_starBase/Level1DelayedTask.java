/*
 * Waits delayMillis on the thread that runs it, then sends message 1 with activity.currentPosition
 * to the activity's handler; the position is read after the wait, not when the task is built.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Message;

class Level1DelayedTask implements Runnable {

        final Level1Activity activity;
        private final long delayMillis;

        Level1DelayedTask(Level1Activity a, long ms) {
            activity = a;
            delayMillis = ms;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                Message msg = activity.handler.obtainMessage(1,
                        Integer.valueOf(activity.currentPosition));
                activity.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
