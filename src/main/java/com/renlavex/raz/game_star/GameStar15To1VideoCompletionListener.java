/*
 * When a video ends, hides the video view if there is one, then continues by stage. Stage 0 sets a
 * fixed background and calls ClickPage(false). Stage 1 sets the selected gate's background and
 * starts reading sentences. Any other stage only hides the video.
 */
package com.renlavex.raz.game_star;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

import com.renlavex.raz.data.GameStarResources;

class GameStar15To1VideoCompletionListener implements
        OnCompletionListener {
    final GameStar15To1Activity activity;

    GameStar15To1VideoCompletionListener(GameStar15To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        if (activity.video != null)
            activity.video.setVisibility(View.GONE);
        if (activity.stage == 0) {
            activity.setBackground(activity.layout_bg, "iv_xhc_game_1_bg");
            activity.ClickPage(false);
        } else if (activity.stage == 1) {
            // The background row uses the same page_gate * 5 + i_select_gate index as the
            // handler's sentence sounds. For example, page 0 and gate 3 give row 3.
            activity.setBackground(
                    activity.layout_bg,
                    GameStarResources.backgrounds[activity.page_gate * 5 + activity.i_select_gate]);
            activity.readSentence();
        }

    }
}
