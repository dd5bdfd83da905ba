/*
 * Starts activity.effectPlayer with looping turned off; a null player is skipped.
 */
package com.renlavex.raz.activity_starBase;

class PlayOnceTask implements Runnable {
    final Level5Activity activity;

    PlayOnceTask(Level5Activity a) { this.activity = a; }

    @Override
    public void run() {
        if (activity.effectPlayer != null) { activity.effectPlayer.start(); activity.effectPlayer.setLooping(false); }
    }
}
