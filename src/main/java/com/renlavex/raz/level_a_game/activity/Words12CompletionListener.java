/*
 * Hides the video view as soon as playback ends, then branches on pauseFlag. Words12Handler sets
 * that flag when it starts the video for message 0, so that path sends message 3 to reach the
 * finish screen. Otherwise the prompt at index 1 of sw12SoundFiles is played again.
 */
package com.renlavex.raz.level_a_game.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.renlavex.raz.MyVideoView;
import com.renlavex.raz.data.ResourceNames;

// When the video ends, either navigates to finish or plays the prompt sound
class Words12CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelASightWords12Activity activity;
    private final MyVideoView video;

    Words12CompletionListener(LevelASightWords12Activity activity, MyVideoView video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        video.setVisibility(View.INVISIBLE);
        if (activity.pauseFlag) {
            activity.handler.sendMessage(activity.handler.obtainMessage(3));
        } else {
            activity.playSound(activity.levelPath + ResourceNames.sw12SoundFiles[1]);
        }
    }
}
