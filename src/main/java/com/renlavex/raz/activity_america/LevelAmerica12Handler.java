package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica12Handler extends Handler {
    final LevelAmerica1_2Activity activity;

    LevelAmerica12Handler(LevelAmerica1_2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Runs two 12-question rounds in order: the first quiz until correctAnswers is 12,
            // then the Mexico quiz until correctMexico is 12, each only while readyToPlay. The
            // first question of a round plays its intro and calls access$1700 with 4000 ms. Later
            // questions replay the current audio in round one, or call access$1700 with 1500 ms in
            // round two. In every other case the current audio plays again.
            case 0:
                activity.seeking = false;
                if (activity.correctAnswers < 12 && activity.readyToPlay) {
                    activity.startQuiz();
                    if (activity.correctAnswers == 0) {
                        activity.playSound(MediaCommon.getAmerica1_2Mp3(2));
                        LevelAmerica1_2Activity.access$1700(activity, 4000L);
                    } else {
                        activity.playCurrentAudio();
                    }
                } else if (activity.correctAnswers == 12 &&
                        activity.correctMexico < 12 &&
                        activity.readyToPlay) {
                    activity.startMexicoQuiz();
                    if (activity.correctMexico == 0) {
                        activity.playSound(MediaCommon.getAmerica1_2Mp3(3));
                        LevelAmerica1_2Activity.access$1700(activity, 4000L);
                    } else {
                        LevelAmerica1_2Activity.access$1700(activity, 1500L);
                    }
                } else {
                    activity.playCurrentAudio();
                }
                break;
            case 2:
                // msg.obj must be an Integer. This level seeks to segmentStartTime, where the
                // other levels seek to segmentEndTime.
                int value = (int) msg.obj;
                if (activity.videoView != null && activity.circleSegmentIndex == value) {
                    activity.videoView.seekTo(activity.segmentStartTime);
                    activity.startPlayback(value);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 4).putExtra("countryIndex", 18));
                activity.finish();
                break;
            case 4:
                MediaCommon.playFuxiGood(activity.context);
                break;
            case 5:
                MediaCommon.playFuxiError(activity.context);
                break;
            case 8:
                activity.seekTo(ConstantAmerica.timeAmerica1_2[activity.segmentIndex][3]);
                break;
            case 10:
                // Stage 1 replays the current audio. Any other stage plays the second-stage audio.
                if (activity.currentStage == 1) {
                    activity.playCurrentAudio();
                } else {
                    activity.playSecondStageAudio();
                }
                break;
            case 11:
                activity.setAlphaAllView();
                break;
            case 12:
                CommonAnimation.enlargeAnimation2(activity.panel2, 800L);
                activity.playSoundFlash();
                break;
            case 13:
                CommonAnimation.enlargeAnimation2(activity.panel4, 800L);
                activity.playSound1();
                break;
            case 14:
                // Acts only on even correctMexico up to mexicoTotalCorrect. With a total of 4,
                // counts 0, 2 and 4 seek onward, and at 4 readyToPlay ends false after
                // setViewVisible(0). clickable is cleared in every case.
                if (activity.correctMexico % 2 == 0 && activity.correctMexico <= activity.mexicoTotalCorrect) {
                    activity.readyToPlay = true;
                    if (activity.correctMexico == activity.mexicoTotalCorrect) {
                        activity.setViewVisible(0);
                        activity.readyToPlay = false;
                    }
                    activity.seekTo(ConstantAmerica.timeAmerica1_2[activity.segmentIndex][3]);
                }
                activity.clickable = false;
                break;
            case 15:
                // Reads index 1, so imageIds and imageViews need at least two entries.
                LevelAmerica1_2Activity.access$2700(activity, activity.imageIds[1]);
                CommonAnimation.enlargeAnimation2(activity.imageViews[1], 1500L);
        }
    }
}
