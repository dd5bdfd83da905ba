/*
 * Level3Handler starts this task on its own thread for code 1. It waits for a time picked by which
 * stageCircles entry equals the position, then sends code 8 with that position, and the handler
 * calls playStageCircle.
 */
package com.renlavex.raz.activity_starBase;

import android.os.Message;

class Level3DelayTask implements Runnable {

        final Level3Handler handler;
        private final int position;

        Level3DelayTask(Level3Handler h, int pos) {
            handler = h;
            position = pos;
        }

        @Override
        public void run() {
            try {
                // Entries are tested in order and the first match decides: a position equal to
                // stageCircles[1] waits 6000 ms, and one matching no entry waits 3000 ms.
                if (position == handler.activity.stageCircles[0]) {
                    Thread.sleep(2500);
                } else if (position == handler.activity.stageCircles[1]) {
                    Thread.sleep(6000);
                } else if (position == handler.activity.stageCircles[2]) {
                    Thread.sleep(7000);
                } else if (position == handler.activity.stageCircles[3]) {
                    Thread.sleep(7000);
                } else {
                    Thread.sleep(3000);
                }

                Message msg = handler.activity.handler.obtainMessage(8, Integer.valueOf(position));
                handler.activity.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
