/*
 * On a playback error, releases and nulls the activity's shared player; returning false reports
 * the error as unhandled, so MediaPlayer then calls the completion listener.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class EbookRecordErrorListener implements MediaPlayer.OnErrorListener {

    final EbookRecordFinishActivity activity;

    EbookRecordErrorListener(EbookRecordFinishActivity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
        return false;
    }
}
