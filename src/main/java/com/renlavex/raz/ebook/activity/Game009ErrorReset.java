/*
 * On a player error, resets and then releases the activity's bgPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game009ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame009Activity activity;

    Game009ErrorReset(EbookGame009Activity ebookGame009Activity) {
        activity = ebookGame009Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.bgPlayer != null) {
            activity.bgPlayer.reset();
            activity.bgPlayer.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
