/*
 * When the intro video ends, hides the video view and clears isFirstVideo. It then plays the hint
 * clip and asks the first question right away, while the hint is still playing.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

class GameStar14To2VideoCompletionListener implements
        OnCompletionListener {
    final GameStar14To2Activity activity;

    GameStar14To2VideoCompletionListener(GameStar14To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.video.setVisibility(View.GONE);
        activity.isFirstVideo = false;
        activity.playMusicOnly(activity.path + "gs14_2_tishi.mp3", false);
        activity.initQuestion();
    }
}
