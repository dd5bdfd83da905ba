/*
 * On a player error, resets and then releases the activity's mp player when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game005ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame005Activity activity;

    Game005ErrorReset(EbookGame005Activity ebookGame005Activity) {
        activity = ebookGame005Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.mp != null) {
            activity.mp.reset();
            activity.mp.release();
        }
        // False leaves the error unhandled, so the player still goes on to its completion
        // listener.
        return false;
    }
}
