/*
 * Releases the activity's shared mMediaPlayer2 when a clip finishes, then nulls the field. Later
 * code can therefore test for null before creating a new player.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class GameStar15To1CompletionReleaseListener implements
        OnCompletionListener {
    final GameStar15To1Activity activity;

    GameStar15To1CompletionReleaseListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }

    }
}
