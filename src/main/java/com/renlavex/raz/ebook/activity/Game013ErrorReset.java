/*
 * On a player error, resets and then releases the activity's bgMusicPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game013ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame013Activity activity;

    Game013ErrorReset(EbookGame013Activity ebookGame013Activity) {
        activity = ebookGame013Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.bgMusicPlayer != null) {
            activity.bgMusicPlayer.reset();
            activity.bgMusicPlayer.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
