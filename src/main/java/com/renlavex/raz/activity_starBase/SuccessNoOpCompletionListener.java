/*
 * Completion listener with an empty body. A player using it simply ends with no follow-up action.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class SuccessNoOpCompletionListener implements MediaPlayer.OnCompletionListener {
    final SuccessActivity activity;

    SuccessNoOpCompletionListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
