/*
 * When playback completes, releases the activity's shared player and nulls the field; the null
 * check skips a player that is already released.
 */
package com.renlavex.raz;

import android.media.MediaPlayer;

class EbookRecordCompletionListener implements MediaPlayer.OnCompletionListener {

    final EbookRecordFinishActivity activity;

    EbookRecordCompletionListener(EbookRecordFinishActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
    }
}
