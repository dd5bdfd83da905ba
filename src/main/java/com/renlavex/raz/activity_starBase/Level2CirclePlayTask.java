/*
 * Marks the Level2Activity as playing a circle, then calls setCirclePlay with the position fixed
 * when the task was built.
 */
package com.renlavex.raz.activity_starBase;

class Level2CirclePlayTask implements Runnable {

        final Level2Activity activity;
        private final int position;

        Level2CirclePlayTask(Level2Activity a, int pos) {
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
