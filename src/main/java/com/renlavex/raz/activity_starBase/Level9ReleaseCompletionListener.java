/*
 * On completion it releases the player held in activity.effectPlayer, if that field is not null.
 */
package com.renlavex.raz.activity_starBase;

import android.media.MediaPlayer;

class Level9ReleaseCompletionListener implements MediaPlayer.OnCompletionListener {
    final Level9Activity activity;

    Level9ReleaseCompletionListener(Level9Activity a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.effectPlayer != null) activity.effectPlayer.release();
    }
}
