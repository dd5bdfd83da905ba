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
            // circleStarted is already true while setCirclePlay runs.
            activity.circleStarted = true;
            activity.setCirclePlay(position);
        }
    }
