/*
 * Completion callback for a MediaPlayer tied to GetMedalActivity; onCompletion is empty, so the
 * end of playback starts nothing further.
 */
package com.renlavex.raz.activity_medal;

import android.media.MediaPlayer;

class GetMedalCompletionListener implements MediaPlayer.OnCompletionListener {
    final GetMedalActivity activity;

    GetMedalCompletionListener(GetMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
