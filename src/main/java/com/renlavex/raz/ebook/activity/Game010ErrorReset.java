/*
 * On a player error, resets and then releases the activity's bgPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game010ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame010Activity activity;

    Game010ErrorReset(final EbookGame010Activity ebookGame010Activity) {
        activity = ebookGame010Activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.bgPlayer != null) {
            activity.bgPlayer.reset();
            activity.bgPlayer.release();
        }
        // False leaves the error unhandled, so the player goes on to its completion listener.
        return false;
    }
}
