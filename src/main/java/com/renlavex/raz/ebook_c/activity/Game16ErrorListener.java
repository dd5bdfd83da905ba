/*
 * On a playback error, releases the activity's player and sets it to null. Returning false tells
 * MediaPlayer that the error was not handled, so MediaPlayer then calls the player's completion
 * listener.
 */
package com.renlavex.raz.ebook_c.activity;

import android.media.MediaPlayer;

class Game16ErrorListener implements MediaPlayer.OnErrorListener {

    Game16ErrorListener(EbookLevelCGame16Activity activity) {
        this.activity = activity;
    }

    final EbookLevelCGame16Activity activity;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
        }
        return false;
    }
}
