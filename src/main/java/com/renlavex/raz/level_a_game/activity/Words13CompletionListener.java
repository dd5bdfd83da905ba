/*
 * When playback ends, hides the given video view and sends message 3. Words13Handler answers that
 * by opening the finish screen with level 336 and closing the activity.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.MyVideoView;

// Triggers transition to finish screen when game video ends
class Words13CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelASightWords13Activity activity;
    private final MyVideoView video;

    Words13CompletionListener(LevelASightWords13Activity activity, MyVideoView video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        video.setVisibility(View.INVISIBLE);
        activity.handler.sendMessage(activity.handler.obtainMessage(3));
    }
}
