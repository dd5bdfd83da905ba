/*
 * Waits 500 ms and then calls MediaCommon.playGuzhang with the activity's context, all on the
 * thread that runs the task; an interrupt skips the sound.
 */
package com.renlavex.raz.activity_starBase;

import com.renlavex.raz.utils.MediaCommon;

class Level3GuzhangTask implements Runnable {

        final Level3Activity activity;

        Level3GuzhangTask(Level3Activity a) {
            activity = a;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(500);
                MediaCommon.playGuzhang(activity.context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
