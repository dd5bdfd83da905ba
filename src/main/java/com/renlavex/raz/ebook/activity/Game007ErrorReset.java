/*
 * On a player error, resets and then releases the activity's bgPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game007ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame007Activity activity;

    Game007ErrorReset(EbookGame007Activity ebookGame007Activity) {
        activity = ebookGame007Activity;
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
