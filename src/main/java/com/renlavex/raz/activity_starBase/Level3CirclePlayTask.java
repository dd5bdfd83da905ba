/*
 * Sets segmentActive on the Level3Activity, then calls setCirclePlay with the position given when
 * the task was built.
 */
package com.renlavex.raz.activity_starBase;

class Level3CirclePlayTask implements Runnable {

        final Level3Activity activity;
        private final int position;

        Level3CirclePlayTask(Level3Activity a, int pos) {
            activity = a;
            position = pos;
        }

        @Override
        public void run() {
            // segmentActive is already true while setCirclePlay runs.
            activity.segmentActive = true;
            activity.setCirclePlay(position);
        }
    }
