/*
 * On a player error, frees the activity's voice player and clears the field; any exception from
 * release is swallowed.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game004ErrorReleaser implements MediaPlayer.OnErrorListener {
    final EbookGame004Activity activity;

    Game004ErrorReleaser(EbookGame004Activity ebookGame004Activity) {
        activity = ebookGame004Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        try {
            if (activity.voicePlayer != null) {
                activity.voicePlayer.release();
                activity.voicePlayer = null;
            }
        } catch (Exception exception) {
        }
        // False marks the error as not handled, so the player goes on to call its completion
        // listener, if one is set.
        return false;
    }
}
