/*
 * Error listener that releases the finish screen's media player and sets the field to null, the
 * same as the completion listener does.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGameFinishReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    MagicGameFinishReleaseOnErrorListener(MagicGameFinishActivity activity) {
        this.activity = activity;


    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(activity.mediaPlayer !=null){
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // player's completion listener, if one is set.
        return false;
    }

    final MagicGameFinishActivity activity;
}
