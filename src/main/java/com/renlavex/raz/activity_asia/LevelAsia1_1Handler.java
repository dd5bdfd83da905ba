package com.renlavex.raz.activity_asia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAsia;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Handles this level's timed messages on the handler's thread. Codes not listed fall out of the
 * switch and nothing happens.
 */
class LevelAsia1_1Handler extends Handler {
    final LevelAsia1_1Activity activity;

    LevelAsia1_1Handler(LevelAsia1_1Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramAnonymousMessage) {
        super.handleMessage(paramAnonymousMessage);
        switch (paramAnonymousMessage.what) {
            case 8:
                activity.startPlayLoop(ConstantAsia.timeAsia1_1[activity.segmentIndex][3]);
                return;
            case 10:
                activity.playAnswerAudio();
                return;
            case 11:
                CommonAnimation.enlargeAnimation2(activity.speakerImage, 800);
                activity.playHintAudio();
                return;
            case 12:
                CommonAnimation.enlargeAnimation3(activity.bottomLayout, 800);
                activity.playAnswerAudio();
                return;
            case 13:
                // Stages 0 and 2 last 8 questions, and stages 1 and 3 last 4. For example, stage 1
                // at its 4th question moves to stage 2 and resets questionCount to 0. Stage 4
                // never advances here.
                activity.questionCount = (1 + activity.questionCount);
                if (((activity.levelStage == 0) ||
                        (activity.levelStage == 2)) &&
                        (activity.questionCount == 8)) {
                    activity.levelStage = (1 + activity.levelStage);
                    if (activity.levelStage == 2)
                        activity.questionOrder = BaseCommon.getList(8);
                    activity.questionCount = 0;
                } else if (((activity.levelStage == 1) ||
                        (activity.levelStage == 3)) &&
                        (activity.questionCount == 4)) {
                    activity.levelStage = (1 + activity.levelStage);
                    // Entering stage 2 takes a new questionOrder from BaseCommon.getList(8).
                    if (activity.levelStage == 2)
                        activity.questionOrder = BaseCommon.getList(8);
                    activity.questionCount = 0;
                }
                // The flags reset and the top bar hides before the loop restarts for the current
                // segment.
                activity.isFirstRun = true;
                activity.isBusy = false;
                activity.topLayout.setVisibility(View.INVISIBLE);
                activity.homeButton.setVisibility(View.INVISIBLE);
                activity.startPlayLoop(ConstantAsia.timeAsia1_1[activity.segmentIndex][3]);
                return;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                return;
            case 3:
                // The activity finishes after the launch, so Back does not return to this level.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 2)
                        .putExtra("countryIndex", 12));
                activity.finish();
                return;
            case 2:
                // Narration plays only for exact rewardCount and segmentIndex pairs, such as 8 and
                // 35. Otherwise answer audio plays when column 4 is 1 on the first run.
                if ((activity.rewardCount == 0) && (activity.segmentIndex == 3)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(2));
                    activity.startSequence(10500, 5000, 10);
                }
                else if ((activity.rewardCount == 8) && (activity.segmentIndex == 35)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(3));
                    activity.startSequence(7500, 7000, 10);
                }
                else if ((activity.rewardCount == 12) && (activity.segmentIndex == 51)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(4));
                    activity.startSequence(6500, 4000, 10);
                }
                else if ((activity.rewardCount == 20) && (activity.segmentIndex == 83)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(5));
                    activity. startSequence(8500, 5000, 10);
                }
                else if ((ConstantAsia.timeAsia1_1[activity.segmentIndex][4] == 1) &&
                        (activity.isFirstRun))
                    activity.playAnswerAudio();
                // obj must be a non-null Integer; anything else throws here.
                int i = ((Integer)paramAnonymousMessage.obj).intValue();
                if ((ConstantAsia.timeAsia1_1[activity.segmentIndex][4] == 1) &&
                        (activity.isFirstRun))
                    activity.showLevel();
                if (ConstantAsia.timeAsia1_1[activity.segmentIndex][4] == 1)
                    activity.showButtons();
                if (activity.segmentIndex == 39) {
                    activity.topLayout.setVisibility(View.VISIBLE);
                    activity.homeButton.setVisibility(View.VISIBLE);
                }
                // A token that no longer matches segmentToken marks a stale message, which skips
                // only the seek and restart.
                if ((activity.videoView != null) && (activity.segmentToken == i)) {
                    activity.videoView.seekTo(activity.segmentStartTime);
                    activity.startCirclePlay(i);
                }
                return;
            case 0:
                activity.needsMarker = false;
        }
    }
}
