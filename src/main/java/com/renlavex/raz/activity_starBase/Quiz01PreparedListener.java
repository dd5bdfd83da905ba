/*
 * Prepared listener with an empty body, so a player becoming ready triggers nothing here.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Quiz01PreparedListener implements MediaPlayer.OnPreparedListener {
    final Quiz01Activity activity;
    Quiz01PreparedListener(Quiz01Activity activity) { this.activity = activity; }
    @Override
    public void onPrepared(MediaPlayer player) {
    }
}
