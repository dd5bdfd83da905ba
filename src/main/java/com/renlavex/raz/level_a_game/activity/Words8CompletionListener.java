/*
 * Sends message 3 when the video finishes; Words8Handler then opens the finish screen with level
 * 286 and finishes the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;

// Triggers transition to finish screen when the video ends
class Words8CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelASightWords8Activity activity;

    Words8CompletionListener(LevelASightWords8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.handler.sendMessage(activity.handler.obtainMessage(3));
    }
}
