/*
 * On a player error, resets and then releases the activity's bgmPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game015ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame015Activity activity;

    Game015ErrorReset(EbookGame015Activity ebookGame015Activity) {
        activity = ebookGame015Activity;
    }

    public boolean onError(MediaPlayer mp, int i, int j) {
        if (activity.bgmPlayer != null) {
            activity.bgmPlayer.reset();
            activity.bgmPlayer.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
