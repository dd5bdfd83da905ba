/*
 * On a player error, releases the activity's effectPlayer without a reset and nulls the field.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game014ErrorRelease implements MediaPlayer.OnErrorListener {
    final EbookGame014Activity activity;

    Game014ErrorRelease(EbookGame014Activity ebookGame014Activity) {
        activity = ebookGame014Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.effectPlayer != null) {
            activity.effectPlayer.release();
            activity.effectPlayer = null;
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
