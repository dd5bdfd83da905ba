/*
 * Starts activity.bgmPlayer and sets it to loop; it does nothing when the player is null.
 */
package com.renlavex.raz.activity_starBase;

class LevelGameMusicStarter implements Runnable {
    final LevelGameActivity activity;

    LevelGameMusicStarter(LevelGameActivity a) { this.activity = a; }

    @Override
    public void run() {
        if (activity.bgmPlayer != null) { activity.bgmPlayer.start(); activity.bgmPlayer.setLooping(true); }
    }
}
