package com.renlavex.raz.activity_america;

import android.media.MediaPlayer;

import com.renlavex.raz.utils.ConstantEp;

class LevelAmerica11CompletionListener implements MediaPlayer.OnCompletionListener {
    final LevelAmerica1_1Activity activity;

    LevelAmerica11CompletionListener(LevelAmerica1_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is released and cleared before any follow-up playSound call.
        if (activity.soundPlayer != null) {
            activity.soundPlayer.release();
            activity.soundPlayer = null;
        }
        // flag limits each follow-up clip to one play: segment 5 at level 0 and segment 13 at
        // level 8 each add one extra clip, and later completions skip it.
        if (activity.segmentIndex == 5 && activity.levelIndex == 0 && !activity.flag) {
            activity.flag = true;
            activity.playSound(ConstantEp.path_reading04 + "flash_ub_cub.mp3");
        } else if (activity.segmentIndex == 13 && activity.levelIndex == 8 && !activity.flag) {
            activity.flag = true;
            activity.playSound(ConstantEp.path_reading04 + "flash_ub_sub.mp3");
        }
    }
}
