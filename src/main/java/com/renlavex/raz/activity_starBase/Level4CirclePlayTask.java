/*
 * Sets circlePlaying on the Level4Activity, then calls setCirclePlay with the position given when
 * the task was built.
 */
package com.renlavex.raz.activity_starBase;

class Level4CirclePlayTask implements Runnable {

        final Level4Activity activity;
        private final int position;

        Level4CirclePlayTask(Level4Activity a, int pos) {
            activity = a;
            position = pos;
        }

        @Override
        public void run() {
            // circlePlaying is already true while setCirclePlay runs.
            activity.circlePlaying = true;
            activity.setCirclePlay(position);
        }
    }
