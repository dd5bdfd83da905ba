/*
 * Turns level 2-1 message codes into actions on the activity, on the handler's thread: 8 plays the
 * segment from column 3 of row segmentIndex, 10 plays the prompt, 4 and 5 play feedback sounds, 3
 * leaves for the pass-over screen, 2 handles the end of a segment, 0 clears cuePending and 13
 * moves to the next question.
 */
package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

class LevelAsia2_1Handler extends Handler {
    final LevelAsia2_1Activity activity;

    LevelAsia2_1Handler(LevelAsia2_1Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                activity.playSegment(ConstantAsia.timeAsia2_1[activity.segmentIndex][3]);
                return;
            case 10:
                activity.playPrompt();
                return;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                return;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 2)
                        .putExtra("countryIndex", 13));
                activity.finish();
                return;
            case 2:
                int token = ((Integer) msg.obj).intValue();
                // Column 4 equal to 1 shows the controls on every pass, but the question only
                // while idleState is true, which code 13 sets.
                if ((ConstantAsia.timeAsia2_1[activity.segmentIndex][4] == 1) && (activity.idleState))
                    activity.showQuestion();
                if (ConstantAsia.timeAsia2_1[activity.segmentIndex][4] == 1)
                    activity.showControls();
                // Row 39 alone reveals overlayLayout, which code 13 hides again.
                if (activity.segmentIndex == 39)
                    activity.overlayLayout.setVisibility(View.VISIBLE);
                if ((activity.videoView != null) && (activity.segmentId == token)) {
                    activity.videoView.seekTo(activity.startTime);
                    activity.startCirclePlay(token);
                }
                return;
            case 0:
                activity.cuePending = false;
                return;
            case 13:
                activity.questionIndex = (1 + activity.questionIndex);
                // Mode 0 lasts 8 questions, then levelMode becomes 1 and questionIndex restarts at
                // 0; in any other mode questionIndex keeps counting, so mode 1 goes 7, 8, 9.
                if ((activity.levelMode == 0) && (activity.questionIndex == 8)) {
                    activity.levelMode = (1 + activity.levelMode);
                    activity.questionIndex = 0;
                }
                activity.idleState = true;
                activity.answerPending = false;
                activity.overlayLayout.setVisibility(View.INVISIBLE);
                // segmentIndex is not changed here, so the row played is whatever segmentIndex
                // already holds.
                activity.playSegment(ConstantAsia.timeAsia2_1[activity.segmentIndex][3]);
        }
    }
}
