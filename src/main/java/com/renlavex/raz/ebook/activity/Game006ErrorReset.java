/*
 * On a player error, resets and then releases the activity's audioRes player when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game006ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame006Activity activity;

    Game006ErrorReset(EbookGame006Activity ebookGame006Activity) {
        activity = ebookGame006Activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.audioRes != null) {
            activity.audioRes.reset();
            activity.audioRes.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
