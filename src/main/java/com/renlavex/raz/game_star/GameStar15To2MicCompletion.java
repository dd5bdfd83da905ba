/*
 * On playback completion, shows or hides the activity's microphone according to the flag fixed at
 * construction, then releases the activity's second media player if one is still held.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;

class GameStar15To2MicCompletion implements MediaPlayer.OnCompletionListener {

    final GameStar15To2Activity activity;
    private final boolean micVisible;

    GameStar15To2MicCompletion(GameStar15To2Activity activity, boolean micVisible) {
        this.activity = activity;
        this.micVisible = micVisible;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.showMicrophone(micVisible);
        if (activity.mMediaPlayer2 != null) {
            activity.mMediaPlayer2.release();
            // Setting the field to null lets other code's null checks see that the player is gone,
            // and keeps this guard from releasing it a second time.
            activity.mMediaPlayer2 = null;
        }
    }
}
