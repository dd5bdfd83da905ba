/*
 * Turns message codes sent from timer threads into UI and playback steps on the level 1-1
 * activity, all on the handler's thread. Codes 8 and 13 pass column 3 of the timeAsia1_1 row for
 * dif to setVideoPlay, code 2 handles the end of a segment and loops the clip, 10 to 12 replay or
 * pulse views, 4 and 5 play feedback sounds, and 3 leaves for the pass-over screen. Each delivery
 * of code 13 moves questionIndex on by one and may change randomIndex, so a duplicate 13 skips a
 * question.
 */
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

class LevelAsia1_1Handler extends Handler {
    final LevelAsia1_1Activity activity;

    LevelAsia1_1Handler(LevelAsia1_1Activity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                // Unlike code 13, this plays the segment without touching questionIndex,
                // randomIndex or any visibility.
                activity.setVideoPlay(ConstantAsia.timeAsia1_1[activity.dif][3]);
                return;
            case 10:
                activity.replayPlayer();
                return;
            case 11:
                // Codes 11 and 12 both start an enlarge animation with argument 800; 11 pulses the
                // answer speaker and shows tips, 12 pulses the bottom layout and replays.
                CommonAnimation.enlargeAnimation2(activity.answersSpeakerImageView, 800);
                activity.showTips();
                return;
            case 12:
                CommonAnimation.enlargeAnimation3(activity.bottonLayout, 800);
                activity.replayPlayer();
                return;
            case 13:
                // Stages 0 and 2 last 8 questions, and stages 1 and 3 last 4. For example, stage 1
                // at its 4th question moves to stage 2 and resets questionIndex to 0. Stage 4
                // never advances here.
                activity.questionIndex = (1 + activity.questionIndex);
                if (((activity.randomIndex == 0) ||
                        (activity.randomIndex == 2)) &&
                        (activity.questionIndex == 8)) {
                    activity.randomIndex = (1 + activity.randomIndex);
                    if (activity.randomIndex == 2)
                        activity.randomQuestionList = BaseCommon.getList(8);
                    activity.questionIndex = 0;
                } else if (((activity.randomIndex == 1) ||
                        (activity.randomIndex == 3)) &&
                        (activity.questionIndex == 4)) {
                    activity.randomIndex = (1 + activity.randomIndex);
                    // Entering stage 2 takes a new randomQuestionList from BaseCommon.getList(8).
                    if (activity.randomIndex == 2)
                        activity.randomQuestionList = BaseCommon.getList(8);
                    activity.questionIndex = 0;
                }
                // After any code 13, whether or not the stage changed, isFirstIn and isPause are
                // reset and the top bar and home button are hidden before the segment plays.
                activity.isFirstIn = true;
                activity.isPause = false;
                activity.topLayout.setVisibility(View.INVISIBLE);
                activity.homeButton.setVisibility(View.INVISIBLE);
                activity.setVideoPlay(ConstantAsia.timeAsia1_1[activity.dif][3]);
                return;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                return;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                return;
            case 3:
                // Sends level 2 and countryIndex 12 to CountryPassOverActivity, then finish()
                // closes this level so Back does not return to it.
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class)
                        .putExtra("level", 2)
                        .putExtra("countryIndex", 12));
                activity.finish();
                return;
            case 2:
                // Narration plays only for exact rightNum and dif pairs, such as 8 and
                // 35. Otherwise answer audio plays when column 4 is 1 on the first run.
                if ((activity.rightNum == 0) && (activity.dif == 3)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(2));
                    // The four narration branches differ only in the clip number and the two
                    // delays passed with code 10 to startMsgThread3.
                    activity.startMsgThread3(10500, 5000, 10);
                }
                else if ((activity.rightNum == 8) && (activity.dif == 35)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(3));
                    activity.startMsgThread3(7500, 7000, 10);
                }
                else if ((activity.rightNum == 12) && (activity.dif == 51)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(4));
                    activity.startMsgThread3(6500, 4000, 10);
                }
                else if ((activity.rightNum == 20) && (activity.dif == 83)) {
                    activity.playEffect(MediaCommon.getAsia1_1Mp3(5));
                    activity.startMsgThread3(8500, 5000, 10);
                }
                else if ((ConstantAsia.timeAsia1_1[activity.dif][4] == 1) &&
                        (activity.isFirstIn))
                    activity.replayPlayer();
                // The sender must put an Integer in msg.obj; the cast fails on any other object.
                int token = ((Integer)msg.obj).intValue();
                // Column 4 equal to 1 gates both calls below, but showView also needs isFirstIn,
                // while showButtons runs on every pass.
                if ((ConstantAsia.timeAsia1_1[activity.dif][4] == 1) &&
                        (activity.isFirstIn))
                    activity.showView();
                if (ConstantAsia.timeAsia1_1[activity.dif][4] == 1)
                    activity.showButtons();
                // Row 39 alone brings back the top layout and home button that code 13 hides.
                if (activity.dif == 39) {
                    activity.topLayout.setVisibility(View.VISIBLE);
                    activity.homeButton.setVisibility(View.VISIBLE);
                }
                // A token that no longer matches INT_PAGE marks a stale message, which skips
                // only the seek and restart.
                if ((activity.videoView != null) && (activity.INT_PAGE == token)) {
                    // seekTo(startTime) rewinds to the segment start, and the same token is passed
                    // on so the next end message can be matched again.
                    activity.videoView.seekTo(activity.startTime);
                    activity.startCircleVideoThread(token);
                }
                return;
            case 0:
                // Code 0 only clears mDelCurrentScreen; as the last case it needs no return.
                activity.mDelCurrentScreen = false;
        }
    }
}
