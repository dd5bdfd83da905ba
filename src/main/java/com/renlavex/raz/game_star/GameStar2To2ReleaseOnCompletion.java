/*
 * When playback completes, releases the activity's second media player if one is held and sets the
 * field to null so later checks see no player.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar2To2ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {

    final GameStar2To2Activity activity;

    GameStar2To2ReleaseOnCompletion(GameStar2To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            activity.mMediaPlayer2 = null;
        }
    }
}
