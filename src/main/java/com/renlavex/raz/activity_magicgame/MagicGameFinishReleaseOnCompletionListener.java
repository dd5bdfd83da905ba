/*
 * Completion listener that releases the finish screen's media player and sets the field to null,
 * so the screen sees that no player is active.
 */
package com.renlavex.raz.activity_magicgame;

import android.media.MediaPlayer;

class MagicGameFinishReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    MagicGameFinishReleaseOnCompletionListener(MagicGameFinishActivity activity) {
        this.activity = activity;


    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The null check keeps a later callback from calling release on a field that is already
        // null.
        if(activity.mediaPlayer !=null){
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

    }

    final MagicGameFinishActivity activity;
}
