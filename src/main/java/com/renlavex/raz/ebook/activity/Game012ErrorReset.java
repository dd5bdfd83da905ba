/*
 * On a player error, resets and then releases the activity's bgMusicPlayer when it is non-null.
 */
package com.renlavex.raz.ebook.activity;

import android.media.MediaPlayer;

class Game012ErrorReset implements MediaPlayer.OnErrorListener {
    final EbookGame012Activity activity;

    Game012ErrorReset(EbookGame012Activity ebookGame012Activity) {
        activity = ebookGame012Activity;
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
