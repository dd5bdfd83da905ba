/*
 * Calls the second hamster activity's startHamster once its MediaPlayer reports that it is
 * prepared; the player argument is unused.
 */
package com.renlavex.raz.level_a_game;

import android.media.MediaPlayer;

class Hamster2PreparedListener implements MediaPlayer.OnPreparedListener {
    final LevelAHamsterHome2Activity activity;

    Hamster2PreparedListener(LevelAHamsterHome2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        activity.startHamster();
    }
}
