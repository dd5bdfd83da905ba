/*
 * When the video finishes, hides the video view if it exists, switches layout_bg to the named
 * background image and then calls initLayout0 to set up the next part of the screen.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.view.View;

class GameStar15To2VideoCompletion implements MediaPlayer.OnCompletionListener {

    final GameStar15To2Activity activity;

    GameStar15To2VideoCompletion(GameStar15To2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.video != null) {
            activity.video.setVisibility(View.GONE);
        }
        activity.setBackground(activity.layout_bg, "iv_xhc_game_2_bg2");
        activity.initLayout0();
    }
}
