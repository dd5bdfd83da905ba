/*
 * Handles three messages for the Words13 game. Words13BackgroundResetTask sends 6 to clear the
 * video background, and Words13ReadyTask sends 0 with an even non-zero correctCount.
 * Words13CompletionListener sends 3 when the video ends, which leads to the finish screen.
 */
package com.renlavex.raz.level_a_game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;

class Words13Handler extends Handler {

    final LevelASightWords13Activity activity;

    Words13Handler(LevelASightWords13Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                // Remove the video background overlay
                activity.videoView.setBackgroundDrawable(null);
                break;
            case 3:
                // Navigate to finish screen
                activity.startActivity(new Intent(activity.context, EbookFinishActivity.class)
                        .putExtra("level", 336));
                activity.finish();
                break;
            case 0:
                // Next round, or from 5 on hide the pictures and play the video
                if ((Integer) msg.obj < 5) {
                    activity.refreshRound();
                } else {
                    activity.slot1Image.setVisibility(View.INVISIBLE);
                    activity.slot2Image.setVisibility(View.INVISIBLE);
                    activity.slot3Image.setVisibility(View.INVISIBLE);
                    activity.slot4Image.setVisibility(View.INVISIBLE);
                    activity.slot5Image.setVisibility(View.INVISIBLE);
                    activity.slot6Image.setVisibility(View.INVISIBLE);
                    activity.playVideo(activity.videoView, activity.videoPath);
                }
                break;
        }
    }
}
