/*
 * Starts Level2Activity's musicPlayer if one exists and turns looping off, so the track plays
 * through once; with a null player it does nothing.
 */
package com.renlavex.raz.activity_starBase;

class Level2StartMusicTask implements Runnable {

        final Level2Activity activity;

        Level2StartMusicTask(Level2Activity a) {
            activity = a;
        }

        @Override
        public void run() {
            if (null != activity.musicPlayer) {
                activity.musicPlayer.start();
                activity.musicPlayer.setLooping(false);
            }
        }
   }
