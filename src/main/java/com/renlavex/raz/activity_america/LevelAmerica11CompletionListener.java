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
        // skipFlag limits each follow-up clip to one play: segment 5 at stage 0 and segment 13 at
        // stage 8 each add one extra clip, and later completions skip it.
        if (activity.currentSegment == 5 && activity.stage == 0 && !activity.skipFlag) {
            activity.skipFlag = true;
            activity.playSound(ConstantEp.path_reading04 + "flash_ub_cub.mp3");
        } else if (activity.currentSegment == 13 && activity.stage == 8 && !activity.skipFlag) {
            activity.skipFlag = true;
            activity.playSound(ConstantEp.path_reading04 + "flash_ub_sub.mp3");
        }
    }
}
