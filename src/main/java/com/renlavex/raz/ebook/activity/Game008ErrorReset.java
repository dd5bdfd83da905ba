/*
 * On a player error, resets and then releases the activity's effectPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game008ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame008Activity activity;

    Game008ErrorReset(EbookGame008Activity ebookGame008Activity) {
        activity = ebookGame008Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.reset();
            activity.effectPlayer.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
