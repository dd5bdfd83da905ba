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
            // Runs two 12-question rounds in order: the first quiz until correctCount is 12,
            // then the Mexico quiz until mexicoCorrectCount is 12, each only while questionReady.
            // The first question of a round plays its intro and replays the question audio after
            // 4000 ms. Later questions replay the current audio in round one, or after 1500 ms in
            // round two. In every other case the current audio plays again.
            case 0:
                activity.playbackActive = false;
                if (activity.correctCount < 12 && activity.questionReady) {
                    activity.startQuestion();
                    if (activity.correctCount == 0) {
                        activity.playEffectSound(MediaCommon.getAmerica1_2Mp3(2));
                        activity.scheduleDelayed(4000L);
                    } else {
                        activity.playQuestionAudio();
                    }
                } else if (activity.correctCount == 12 &&
                        activity.mexicoCorrectCount < 12 &&
                        activity.questionReady) {
                    activity.startMexicoQuestion();
                    if (activity.mexicoCorrectCount == 0) {
                        activity.playEffectSound(MediaCommon.getAmerica1_2Mp3(3));
                        activity.scheduleDelayed(4000L);
                    } else {
                        activity.scheduleDelayed(1500L);
                    }
                } else {
                    activity.playQuestionAudio();
                }
                break;
            case 2:
                // msg.obj must be an Integer. The video seeks back to segmentStartTime.
                int value = (int) msg.obj;
                if (activity.videoView != null && activity.playGeneration == value) {
                    activity.videoView.seekTo(activity.segmentStartTime);
                    activity.startPlaybackThread(value);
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
                activity.seekToSegment(ConstantAmerica.timeAmerica1_2[activity.segmentIndex][3]);
                break;
            case 10:
                // Stage 1 replays the current audio. Any other stage plays the second-stage audio.
                if (activity.phase == 1) {
                    activity.playQuestionAudio();
                } else {
                    activity.playRepeatAudio();
                }
                break;
            case 11:
                activity.hideAllPanels();
                break;
            case 12:
                CommonAnimation.enlargeAnimation2(activity.flashImage2, 800L);
                activity.playFlashVoice();
                break;
            case 13:
                CommonAnimation.enlargeAnimation2(activity.bottomPanel, 800L);
                activity.playFlashWordAudio();
                break;
            case 14:
                // Acts only on even mexicoCorrectCount up to totalMexicoAnswers. With a total of 4,
                // counts 0, 2 and 4 seek onward, and at 4 questionReady ends false after
                // setViewVisible(0). answerLocked is cleared in every case.
                if (activity.mexicoCorrectCount % 2 == 0 && activity.mexicoCorrectCount <= activity.totalMexicoAnswers) {
                    activity.questionReady = true;
                    if (activity.mexicoCorrectCount == activity.totalMexicoAnswers) {
                        activity.setViewVisible(0);
                        activity.questionReady = false;
                    }
                    activity.seekToSegment(ConstantAmerica.timeAmerica1_2[activity.segmentIndex][3]);
                }
                activity.answerLocked = false;
                break;
            case 15:
                // Reads index 1, so flashedIds and flashedViews need at least two entries.
                activity.showFlashImages(activity.flashedIds[1]);
                CommonAnimation.enlargeAnimation2(activity.flashedViews[1], 1500L);
        }
    }
}
